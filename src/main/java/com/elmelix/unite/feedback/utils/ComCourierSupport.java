/*
 * Static helpers that ask another module, through the shared modularization delegate's getData
 * with a string route key and sometimes a waybill argument, for courier-side flags and values,
 * then read one entry from the returned Bundle. Calls are independent and keep no state between
 * them. Any exception, including one from a null Bundle, is caught and logged, and the method
 * falls back to false, or for the two version lookups to a string resource. isWorkAttendance
 * differs by checking the Bundle and its "result" key explicitly before reading.
 */
package com.elmelix.unite.feedback.utils;

import android.os.Bundle;

import com.apache.modularization.interfaces.delegate.ModularizationDelegate;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;

/**
 * 获取com_courier_sdk的内容支持类
 *
 */
public class ComCourierSupport {

    private static final long ONE_DAY_MILLES = 86400000l;


    private static final long RECORD_SAVE_DAYS_IN_MILLES = 15 * ONE_DAY_MILLES;

    /**
     * 是否忙碌中
     * @return
     */
    public static boolean isBusy(){
        // Stays false when the delegate throws or gives no Bundle, so callers read a failed lookup
        // as not busy.
        boolean isBusy = false;
        try{
            Bundle moduleData = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:isBusy", null);
            // A null Bundle throws NullPointerException here, which the catch below turns into the
            // false default.
            isBusy = moduleData.getBoolean("isBusy", false);
        }catch (Exception e){
            UcLogUtil.e(e);
        }
        return isBusy;
    }
    
	/**
	 * 月卡促销城市标识
	 * @return
	 */
	public static boolean isMonthCardPromotionCity() {
		boolean isMonthCardPromotionCity = false;
		try {
			Bundle moduleData = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:isMonthCardPromotionCity", null);
			isMonthCardPromotionCity = moduleData.getBoolean("isMonthCardPromotionCity", false);
		} catch (Exception e) {
			UcLogUtil.e(e);
		}
		return isMonthCardPromotionCity;
	}
	

	/**
	 * 运单号校验
	 * @param waybillNo
	 * @return
	 */
	public static boolean isValidateWaybillNo(String waybillNo) {
		boolean validateWaybillNo = false;
		try {
			// The waybill number goes to the route as an extra argument; an invalid number and a
			// failed lookup both return false, so callers cannot tell them apart.
			Bundle moduleData = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:isValidateWaybillNo", null, waybillNo);
			validateWaybillNo = moduleData.getBoolean("isValidateWaybillNo", false);
		} catch (Exception e) {
			LogUtils.e("", e);
		}
		return validateWaybillNo;
	}

	/**
	 * 判断是否为子运单
	 * @param waybillNo
	 * @return
	 */
	public static boolean isChildWaybillNo(String waybillNo) {
		boolean  isChildWaybillNo = false;
		try {
			// Same pattern as the waybill check: the answer is read from a key named after the
			// route, defaulting to false.
			Bundle moduleData = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:isChildWaybillNo", null, waybillNo);
			isChildWaybillNo = moduleData.getBoolean("isChildWaybillNo", false);
		} catch (Exception e) {
			LogUtils.e("", e);
		}
		return isChildWaybillNo;
	}

    /**
     * 获取当前使用的物流数据库版本号
     * @return
     */
    public static String getServiceDbVersion(){
		try {
			Bundle data = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:getServiceDbVersion", null);
			String version = data.getString("serviceDbVersion", null);
			// Versions rejected by StringUtils.isEmpty fall through to the string-resource
			// fallback, the same as when the call throws.
			if(!StringUtils.isEmpty(version)){
				return version;
			}
		}catch (Exception e){
			UcLogUtil.e(e);
		}
        // Reached both on failure and on a missing version, so callers get the resource text
        // instead of an empty value.
        return ResUtil.getString(R.string.uc_un_identification);
    }

    /**
     * 获取当前使用的最新的物流数据库版本号
     * @return
     */
    public static String getIncrServiceDbVersion(){
		try {
			Bundle data = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:getIncrServiceDbVersion", null);
			// Reads the same "serviceDbVersion" key as getServiceDbVersion; only the route
			// differs.
			String version = data.getString("serviceDbVersion", null);
			if(!StringUtils.isEmpty(version)){
				return version;
			}
		}catch (Exception e){
			UcLogUtil.e(e);
		}
        return ResUtil.getString(R.string.uc_un_identification);
    }

	/**
	 * 是否属于网点录入标识
	 * @return
	 */
	public static boolean isOpsTransferVoice(){
		boolean isOpsTransferVoice = false;
		try{
			Bundle moduleData = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:isOpsTransferVoice", null);
			isOpsTransferVoice = moduleData.getBoolean("isOpsTransferVoice", false);
		}catch (Exception e){
			UcLogUtil.e(e);
		}
		return isOpsTransferVoice;
	}

	/**
	 * 是否开启蓝牙称重
	 * @return
	 */
	public static boolean isOpenBluetoothWeighing(){
		boolean isOpenBluetoothWeighing = false;
		try{
			Bundle moduleData = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:isOpenBluetoothWeighing", null);
			isOpenBluetoothWeighing = moduleData.getBoolean("isOpenBluetoothWeighings", false);
		}catch (Exception e){
			UcLogUtil.e(e);
		}
		return isOpenBluetoothWeighing;
	}

	/**
	 * 获取当前登录机构是否具有员工出勤能力，true为具备，false为不具备
	 */
	public static boolean isWorkAttendance (){
		try {
			Bundle bundle = ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:isHaveZhuGangAbility",null);
			// A missing Bundle or absent "result" key is checked here instead of being left to
			// throw, and both cases return false.
			if (bundle != null && bundle.containsKey("result")) {
				return bundle.getBoolean("result",false);
			}
		} catch (Exception e) {
			// Prints the stack trace instead of using the logging utilities the other methods use.
			e.printStackTrace();
		}
		return false;
	}

}
