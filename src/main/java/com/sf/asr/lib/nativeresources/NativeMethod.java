/*
 * Base type for the handler objects that CommandEntry and MethodsEntry register and call by
 * reflection. It also holds the shared command names, native API names, and JSON keys and values
 * that these handlers exchange.
 */
package com.sf.asr.lib.nativeresources;

import android.support.annotation.Keep;

import com.sf.asr.lib.utils.UnProguard;

public interface NativeMethod extends UnProguard {

	String COMMAND_FUN_MARK_ERROR = "sf.markerror.result";
	String COMMAND_FUN_MARK_YES = "sf.markerror.yes";
	String COMMAND_FUN_MARK_NO = "sf.markerror.no";
	String COMMAND_FUN_MARK_ISCALL = "sy.markerror.isCall";
	String NATIVE_FUN_MARK_ERROR = "markerror";

	String COMMAND_FUN_WAYBILL_TRANSFER = "WaybillTransfer";
	String COMMAND_FUN_GLOBAL_COMMAND = "GlobalCommand";

	String K_GLOBAL_COMMAND_COMMAND = "command";
	String V_GLOBAL_COMMAND_COMMAND_CANCEL = "cancel";

	String K_WAYBILL_TRANSFER_STATE = "state";
	/**
	 * State values are strings; CommandEntry preprocesses only "1", rewriting it to "16" for a
	 * spoken colleague name or to "32" for a numeric one.
	 */
	String V_WAYBILL_TRANSFER_STATE_COMMAND_ONLY = String.valueOf(0);//仅有指令
	String V_WAYBILL_TRANSFER_STATE_COLLEAGUE = String.valueOf(1);//返回同事数据
	String V_WAYBILL_TRANSFER_STATE_COLLEAGUE_ZH = String.valueOf(16);//返回同事数据
	String V_WAYBILL_TRANSFER_STATE_COLLEAGUE_NUM = String.valueOf(32);//返回同事数据

	String K_WAYBILL_TRANSFER_COLLEAGUE = "colleague";
	String K_WAYBILL_TRANSFER_COLLEAGUE_pinyin = "colleague_pinyin";
	String K_WAYBILL_TRANSFER_COLLEAGUES_NUM = "colleagues_num";
	String K_WAYBILL_TRANSFER_COLLEAGUE_LIST = "colleague_list";

	String NATIVE_FUN_WAYBILL_TRANSFER_GET_COLLEAGUE = "transfer_get_colleague";

	@Keep
	void init(Object object);
}
