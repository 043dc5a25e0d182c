// Stand-in for the SMS billing SDK (the billing service is not rebuilt): the item's text is
// accepted, and the charge always answers unpaid.
package com.qdq;

import android.content.Context;

public class SDKFace {
	private static final int UNPAID = 1021;

	public static void initSDK(Context context, int appId, int channelId) {
	}

	public static void destroySDK() {
	}

	public static void btext(int id, String orderno, String text, SDKCallback callback) {
		callback.onSuccess(id, orderno, text);
	}

	public static void bwork(int id, String orderno, SDKCallback callback) {
		callback.onFail(UNPAID, id, orderno, "unpaid");
	}
}
