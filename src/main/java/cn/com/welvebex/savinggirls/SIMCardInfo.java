/*
 * Reads the SIM's subscriber ID and line number through the TelephonyManager that AppActivity
 * stores, so calls must follow its onCreate.
 */
package cn.com.welvebex.savinggirls;

public class SIMCardInfo {

	public static String getIMSI(){
		return AppActivity.telephonyManager.getSubscriberId();
	}
	public static String getPhoneNumber() {
		return AppActivity.telephonyManager.getLine1Number();
	}
	
	public static final String CHINA_MOBILE = "10086";
	public static final String CHINA_UNION = "10010";
	public static final String CHINA_TELECOM = "10000";
}
