/*
 * Bridges the Cocos2d-x Lua game to Android services: analytics lifecycle, device and network
 * queries, URL opening and a two-step paid purchase. Lua calls qdqPay with a callback handle,
 * which is stored in luaFunc. An order number is built from the time and device ID, SDKFace.btext
 * runs first, and SDKFace.bwork bills only if that step succeeds. Every outcome of either step
 * ends in CallLuaFunc, which hands one result string to the stored handle on the GL thread and
 * clears it.
 */
package cn.com.welvebex.savinggirls;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.qdq.SDKCallback;
import com.qdq.SDKFace;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppActivity extends Cocos2dxActivity{
	/**
	 * Set in onCreate and read by SIMCardInfo, so it stays null until this activity has been
	 * created.
	 */
	public static TelephonyManager telephonyManager; 
	/**
	 * Passed to both SDKCallback instances below; the note above qdqPay gives it as 60 seconds.
	 */
	public static final int timeout = 60000;
	
	public static final int STATUS_BI_OK = 1020; //计费成功
	public static final int STATUS_BI_ERROR = 1021; //计费失败
	public static final int STATUS_BI_CANCEL = 1022; //取消计费
	public static final int STATUS_UNKNOWN_ERROR = 1023; //数据错误
	public static final int STATUS_APK_ERROR = 1024; //apk包错误
	public static final int STATUS_CLIENT_VERI_ERROR = 1025; //客户端验证错误
	public static final int STATUS_BI_FREE = 999999;
	    
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	    UMGameAgent.setDebugMode(true);
	    UMGameAgent.init(this);
	    
	    SDKFace.initSDK(this, 141, 2913);
	}	
	@Override
    protected void onResume() {
		 super.onResume();
    	UMGameAgent.onResume(this);
    }
	@Override
    protected void onPause() {
            super.onPause();
            UMGameAgent.onPause(this);
     }
	@Override
	protected void onDestroy() {
		SDKFace.destroySDK();
		super.onDestroy();
	}
	
    public void setNetwork() {}
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    public static String getIMEI()
    {
    	TelephonyManager tm =(TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    	return tm.getDeviceId();
    }
    
	public static void openUrl(final String url){
		Intent viewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		getContext().startActivity(viewIntent);
	}
	/**网络是否可用*/	
	public static int isNetworkAvailable(){
		 // Returns 1 as soon as any network reports CONNECTED; a missing manager, a null list or
		 // no connected entry all give 0.
		 ConnectivityManager connect=(ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		 if(connect==null) {
			 return 0;
		 }else{
			 NetworkInfo[] info=connect.getAllNetworkInfo();
			 if(info!=null){
				 for(int i=0;i<info.length;i++){
					 if(info[i].getState()==NetworkInfo.State.CONNECTED)
					 {
						 return 1;
					 } 
				 } 
			 }
		 }
		 return 0;
	 }
	
	public static String generateOrderNo() {
        // Yields "<millis>_<deviceId>"; a null device ID appears in it as the text "null".
        return System.currentTimeMillis() + "_" + getIMEI();
    }
	/**
	 * Lua function handle waiting for a purchase result; 0 means none is held. Only one is
	 * tracked, so a later request replaces it and whichever callback fires first consumes it.
	 */
	private static int luaFunc = 0;
	/*
	 SDKFace.bwork(int id, String orderno, SDKCallback callback)
	 SDKCallback()  - 
		- onSuccess(int id, String orderno, String jsonstr) - 计费成功
		- onFail(int msg, int id, String orderno, String jsonstr) - 计费失败 
		- onTimeout() - 计费超时 
		- SDKCallback(Context context, int timeout) - 本例是60秒超时
		 */
	static public void qdqPay(final int pId, final String orderNo) {
		Context context = getContext();
		
		// Second step, reached only from the success callback in qdqPayTips; its outcome is the
		// result Lua finally receives.
		SDKFace.bwork(pId, orderNo, new SDKCallback(context, timeout) {
		
			@Override
	        public void onFail(int errorNo, int pId, String orderNo, String msg) {
	        	String error =""; 
	        	// Codes mirror the STATUS_ constants; 999999 reports the same text as a cancel,
	        	// and any other code leaves the string empty.
	        	switch(errorNo) { 
	        	    case 1021:  error = "计费失败";break;  
	        	    case 1022:  error = "取消计费";break;
	        	    case 1023:  error = "数据错误";break;
	        	    case 1024:  error = "apk包错误";break;
	        	    case 1025:  error = "客户端验证错误";break;
	        	    case 999999:  error = "取消计费";break;
	        	} 
	        	CallLuaFunc(error);
	        }

			@Override
			public void onSuccess(int pId, String orderNo, String msg) {
				CallLuaFunc("success");
			}

			@Override
			public void onTimeout() {
				CallLuaFunc("failure");
			}
		});
	}
	
	static public void qdqPayTips(final int pId, final String orderNo, final String txt) {
		Context context = getContext();
		// First step: any failure or timeout here reports "failure" to Lua, and billing never
		// starts.
		SDKFace.btext(pId, orderNo, txt, new SDKCallback(context, timeout) {
			
			@Override
	        public void onFail(int errorNo, int pId, String orderNo, String msg) {
	        	switch(errorNo) { 
	        	    default :
	        	    	CallLuaFunc("failure");
	        	    	return;
	        	} 
	        	
	        }

			@Override
			public void onSuccess(int pId, String orderNo, String msg) {
				// Reuses the pId and orderNo handed to this callback, so the billing step runs
				// under the same order.
				qdqPay(pId, orderNo);
			}

			@Override
			public void onTimeout() {
				CallLuaFunc("failure");
			}
		});
	}
	
	/**
	 * Entry point for Lua; func is the handle that receives "success", "failure" or an error text.
	 */
	public static void qdqPay(int code, String tool_name, int func){
		// Releases any handle still held from an earlier call, then holds this one.
		if (luaFunc != 0)
			Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
		luaFunc = func;
		
		String orderNo = generateOrderNo();
		qdqPayTips(code, orderNo, tool_name);
	}
	public static void CallLuaFunc(final String ret){
		// With no handle held, the result is dropped. Otherwise the handle is taken and cleared
		// at once, and the call and release run on the GL thread, so each function is called at most once.
		final int func = luaFunc;
		luaFunc = 0;
		if (func != 0)
			Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run()
			{
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(func, ret);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(func);
			}
		});
	}
}
