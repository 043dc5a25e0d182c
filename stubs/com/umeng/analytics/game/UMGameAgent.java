// Replacement for the game-analytics SDK, which no registry serves: each call queues an event with
// its name and arguments, and flush writes the queued events to the log in place of the server.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Events pile up in one static list shared by every call until flush logs them and empties the
 * list; for example, buy with sword, 2 and 1.5f logs buy[sword, 2, 1.5].
 */
public class UMGameAgent {
	private static final String TAG = "UMGameAgent";
	private static final List<String> events = new ArrayList<String>();

	private static void record(String name, Object... args) {
		events.add(name + Arrays.toString(args));
	}

	public static void setDebugMode(boolean debug) {
		record("setDebugMode", debug);
	}

	public static void init(Context context) {
		record("init");
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void pay(float virtualCurrencyAmount, String item, int number, float price, int channel) {
		record("pay", virtualCurrencyAmount, item, number, price, channel);
	}

	public static void pay(float cash, float virtualCurrencyAmount, int channel) {
		record("pay", cash, virtualCurrencyAmount, channel);
	}

	public static void buy(String item, int number, float price) {
		record("buy", item, number, price);
	}

	public static void use(String item, int number, float price) {
		record("use", item, number, price);
	}

	public static void bonus(float virtualCurrencyAmount, int trigger) {
		record("bonus", virtualCurrencyAmount, trigger);
	}

	public static void bonus(String item, int number, float price, int trigger) {
		record("bonus", item, number, price, trigger);
	}

	public static void onEvent(Context context, String eventId) {
		record("onEvent", eventId);
	}

	public static void flush(Context context) {
		for (String event : events) {
			Log.i(TAG, event);
		}
		events.clear();
	}
}
