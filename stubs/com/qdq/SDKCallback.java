// Stand-in for the SMS billing SDK's result callback (the billing service is not rebuilt).
package com.qdq;

import android.content.Context;

public abstract class SDKCallback {
	public SDKCallback(Context context, int timeout) {
	}

	public abstract void onSuccess(int id, String orderno, String jsonstr);

	public abstract void onFail(int msg, int id, String orderno, String jsonstr);

	public abstract void onTimeout();
}
