/*
 * Reads SIM and phone details from a TelephonyManager fetched once in the constructor. Each method
 * returns null, false or an unknown value when that manager is null. getNetworkOperatorType
 * classifies the SIM operator code into the TYPE_ constants, and isCMCCNetworkOperator is built on
 * it. getSimOperator and getSimOperatorMNC return values only for a ready SIM with a
 * five-character code.
 */
package com.selleza.net;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkOperatorsManager {

    private Context context;
    private TelephonyManager mTelephonyManager;

    /**
     * Compared by exact string match against the first three characters of the operator code.
     */
    private final String MCC_CHINA = "460";

    /**
     * The int values that getNetworkOperatorType returns.
     */
    public static final int TYPE_CHINA_MOBILE = 1;
    public static final int TYPE_CHINA_UNICOM = 2;
    public static final int TYPE_CHINA_TELECOM = 3;
    public static final int TYPE_CHINA_TIETONG = 4;
    public static final int TYPE_UNKNOW = 5;

    public NetworkOperatorsManager(Context context){
        this.context = context;
        mTelephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    
    /**
	 * 判断是否是中国移动网络运营商
	 */
    public boolean isCMCCNetworkOperator(){
    	boolean result = false;
    	if(mTelephonyManager != null){
    		int type = getNetworkOperatorType();
    		if(type == TYPE_CHINA_MOBILE){
    			result = true;
    		}
    	}
    	return result;
    }

    /**
     * 判断是哪家运营商：移动、联通、电信
     * @return
     */
    public int getNetworkOperatorType(){
        // A SIM that is absent or not ready gives TYPE_UNKNOW.
        if(mTelephonyManager != null && mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY){
        	String sim = mTelephonyManager.getSimOperator();
            int simType = TYPE_UNKNOW;
            // Only five-character codes are classified, so a code with a three-digit MNC stays
            // TYPE_UNKNOW. For example, "46001" gives TYPE_CHINA_UNICOM, "46020" gives
            // TYPE_CHINA_TIETONG, and "31001" fails the MCC check.
            if(sim.length() == 5){
                String mcc = sim.substring(0, 3);
                String mnc = sim.substring(3);
                if(mcc.equals(MCC_CHINA)){
                    if(mnc.equals("00") || mnc.equals("02") || mnc.equals("07")){
                        simType = TYPE_CHINA_MOBILE;
                    }else if(mnc.equals("01") || mnc.equals("06")){
                        simType = TYPE_CHINA_UNICOM;
                    }else if(mnc.equals("03") || mnc.equals("05")){
                        simType = TYPE_CHINA_TELECOM;
                    }else if(mnc.equals("20")){
                        simType = TYPE_CHINA_TIETONG;
                    }
                }
            }
            return simType;
            
        }
        return TYPE_UNKNOW;
    }    
    
    /**
     * 获取运营商信息(MCC+MNC)
     * @return
     */
    public String getSimOperator(){
        String sim = null;
        if(mTelephonyManager == null)
            return null;
        //检查SIM卡是否可用
        if(mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY){
            sim = mTelephonyManager.getSimOperator();
            // Any other length gives null, which also makes getSimOperatorMNC return null.
            if(sim.length() != 5)
                sim = null;
        }
        return sim;
    }

    /**
     * 获取 MNC
     * @return
     */
    public String getSimOperatorMNC(){
        String simOperator = getSimOperator();
        if(TextUtils.isEmpty(simOperator))
            return null;
        // Keeps the two characters after the MCC, so "46003" gives "03".
        return simOperator.substring(3);
    }
        
    /**
	 * 获取手机的电话号码
	 * @return	手机的电话号码
	 */
	public String getPhoneNumber(){
		if(mTelephonyManager == null)
			return null;
		// Returns the platform value as-is, with no length or format check.
		return mTelephonyManager.getLine1Number();
	}
	
    /**
     * 获取手机的模拟手机号码
     *
     * @return 手机的模拟手机号码
     */
    public String getSimulativePhoneNumber() {
        if (mTelephonyManager == null) {
            return null;
        }
        
        // Builds "139" plus the last eight characters of the device id. For example,
        // "123456789012345" gives "13989012345", and an id shorter than eight characters gives the
        // fixed fallback.
        String deviceId = mTelephonyManager.getDeviceId();
        if (deviceId.length() < 8) {
        	return "13988888888";
        }
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("139");
        if (deviceId.length() >= 8) {
            sBuilder.append(deviceId.substring(deviceId.length() - 8));
        }
        return sBuilder.toString();
    }
	
	/**
	 * 获取手机的SIM卡号
	 * @return
	 */
	public String getSimId(){
		if(mTelephonyManager == null)
			return null;
		// getSubscriberId returns the SIM's IMSI, which is passed through unchecked.
		return mTelephonyManager.getSubscriberId();
	}
	
	/**
	 * 获取手机SIM卡序列号
	 * @return
	 */
	public String getSimSerialNumber(){
		if(mTelephonyManager == null)
			return null;
		return mTelephonyManager.getSimSerialNumber();
	}
	
	/**
	 * 获取当前手机的网络类型（gprs、edge、umts等等）
	 * @return
	 */
	public int getNetworkType(){
		if(mTelephonyManager == null)
			return TelephonyManager.NETWORK_TYPE_UNKNOWN;
		// Returns one of the platform's TelephonyManager.NETWORK_TYPE_ values.
		return mTelephonyManager.getNetworkType();
	}
	
}
