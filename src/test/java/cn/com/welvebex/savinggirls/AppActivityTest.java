/*
 * Robolectric tests of AppActivity's static helpers and lifecycle. Each test builds the activity
 * through resume and gives the shadowed telephony manager a fixed device id. It then calls helpers
 * and checks their effects through shadows. Analytics and Lua results come back as log lines, so
 * each reader clears the shared ShadowLog first. Only payBranches swaps the billing SDK for
 * ShadowSDKFace, whose static fields choose each outcome and record what reached it.
 */
package cn.com.welvebex.savinggirls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.view.ViewGroup;

import com.qdq.SDKCallback;
import com.qdq.SDKFace;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// telephonyManager is non-null once setup has run, as startsAndPauses asserts. This id
		// becomes getIMEI's result and the order number's suffix.
		shadowOf(AppActivity.telephonyManager).setDeviceId("860001");
	}

	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * Clearing first leaves only flush's output. Flush also empties the stub's queue, so a second
	 * call returns only events queued since, or an empty list.
	 */
	private static List<String> flushed() {
		ShadowLog.clear();
		UMGameAgent.flush(null);
		return log("UMGameAgent");
	}

	@Test
	public void startsAndPauses() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, Cocos2dxActivity.getContext());
		assertNotNull(AppActivity.telephonyManager);
		assertEquals(activity.getString(cn.com.welvebex.savinggirls.qdq.R.string.app_name),
				activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
		// Setup's init and onResume are still queued because nothing has flushed yet; contains
		// lets other queued events pass.
		List<String> events = flushed();
		assertTrue(events.contains("init[]"));
		assertTrue(events.contains("onResume[]"));
		controller.pause();
		assertTrue(flushed().contains("onPause[]"));
	}

	@Implements(SDKFace.class)
	public static class ShadowSDKFace {
		/** 0 paid, -1 the tips step fails, -2 the charge times out, else the fail code. */
		static int answer;
		static String shown, charged;
		/**
		 * btext fails while this is false, so a payment succeeds only after initSDK and before
		 * destroySDK.
		 */
		static boolean ready;

		@Implementation
		protected static void initSDK(Context context, int appId, int channelId) {
			ready = true;
		}

		@Implementation
		protected static void destroySDK() {
			ready = false;
		}

		@Implementation
		protected static void btext(int id, String orderno, String text, SDKCallback callback) {
			shown = text + id + orderno;
			// This 1021 reaches Lua as "failure", while the stub's 1021 from bwork gives "计费失败",
			// so the result depends on which step failed.
			if (answer == -1 || !ready) {
				callback.onFail(1021, id, orderno, "");
			} else {
				callback.onSuccess(id, orderno, "");
			}
		}

		@Implementation
		protected static void bwork(int id, String orderno, SDKCallback callback) {
			charged = id + orderno;
			// payBranches traces 1022 and 999999 to "取消计费", 1 to an empty string and -2 to
			// "failure".
			if (answer == 0) {
				callback.onSuccess(id, orderno, "");
			} else if (answer == -2) {
				callback.onTimeout();
			} else {
				callback.onFail(answer, id, orderno, "");
			}
		}
	}

	/** Pays, runs the GL thread's work, checks the handle is released once and returns what Lua got. */
	private static String pay() {
		// The stub Cocos2dxHelper queues the Lua callback on the main looper, so nothing is logged
		// until idle runs it. 7 is the Lua function id. For example, "callLuaFunctionWithString 7
		// success" yields "success".
		ShadowLog.clear();
		AppActivity.qdqPay(3, "sword", 7);
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = log("Cocos2dxLuaJavaBridge");
		assertEquals(2, lines.size());
		assertEquals("releaseLuaFunction 7", lines.get(1));
		return lines.get(0).substring("callLuaFunctionWithString 7 ".length());
	}

	@Test
	public void payWithTheBillingSdkAsItAnswersFails() {
		assertEquals("计费失败", pay());
	}

	@Test
	@Config(shadows = ShadowSDKFace.class, instrumentedPackages = "com.qdq")
	public void payBranches() {
		// btext fails while ready is false, so the success below also checks that the SDK is ready
		// again after a pause and resume.
		controller.pause().resume();
		ShadowSDKFace.answer = 0;
		assertEquals("success", pay());
		// charged is the id followed by the order number, so it is "3", then digits, then
		// "_860001".
		assertTrue(ShadowSDKFace.charged.matches("3\\d+_860001"));
		// shown is the text, id and order number, which proves that btext and bwork got the same
		// id and order number.
		assertEquals("sword" + ShadowSDKFace.charged, ShadowSDKFace.shown);
		ShadowSDKFace.answer = -1;
		assertEquals("failure", pay());
		ShadowSDKFace.answer = -2;
		assertEquals("failure", pay());
		ShadowSDKFace.answer = 1022;
		assertEquals("取消计费", pay());
		ShadowSDKFace.answer = 999999;
		assertEquals("取消计费", pay());
		ShadowSDKFace.answer = 1;
		assertEquals("", pay());
	}

	@Test
	public void deviceIdAndOrderNo() {
		assertEquals("860001", AppActivity.getIMEI());
		assertTrue(AppActivity.generateOrderNo().matches("\\d{13}_860001"));
	}

	@Test
	public void networkState() {
		// With the mobile entry replaced by a disconnected one, the same check gives 0.
		assertEquals(1, AppActivity.isNetworkAvailable());
		int mobile = ConnectivityManager.TYPE_MOBILE;
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkInfo(mobile,
				ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, mobile, 0, true, State.DISCONNECTED));
		assertEquals(0, AppActivity.isNetworkAvailable());
	}

	@Test
	public void opensUrl() {
		AppActivity.openUrl("http://localhost/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/news", intent.getDataString());
	}

	@Test
	public void simInfo() {
		shadowOf(AppActivity.telephonyManager).setSubscriberId("460001");
		shadowOf(AppActivity.telephonyManager).setLine1Number("13800000000");
		assertEquals("460001", SIMCardInfo.getIMSI());
		assertEquals("13800000000", SIMCardInfo.getPhoneNumber());
	}

	@Test
	public void analyticsEventsAreFlushedAtOnce() {
		// The flush drops setup's events and the clear drops the lines it wrote, leaving only the
		// calls below.
		flushed();
		ShadowLog.clear();
		UMengLfhd.pay(2.5f, "sword", 3, 1.5f, 4);
		UMengLfhd.pay(6f, 60f, 2);
		UMengLfhd.buy("shield", 1, 20f);
		UMengLfhd.use("potion", 2, 5f);
		UMengLfhd.bonus(10f, 1);
		UMengLfhd.bonus("gem", 3, 8f, 2);
		UMengLfhd.UmengLogEvent("level_up");
		// The stub logs only on flush, so these lines appear at once only because each UMengLfhd
		// call flushes. Arguments keep their order, and floats print as 2.5 or 6.0.
		assertEquals(Arrays.asList("pay[2.5, sword, 3, 1.5, 4]", "pay[6.0, 60.0, 2]", "buy[shield, 1, 20.0]",
				"use[potion, 2, 5.0]", "bonus[10.0, 1]", "bonus[gem, 3, 8.0, 2]", "onEvent[level_up]"), log("UMGameAgent"));
		assertTrue(flushed().isEmpty());
	}
}
