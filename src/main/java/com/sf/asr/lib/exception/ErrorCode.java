/*
 * Defines the library's integer error codes, a shared table that maps each code to a Chinese
 * description, and a small value object that pairs one code with one description. Callers build an
 * ErrorCode from the table through getErr, or read only the text through getErrDesc, or use the
 * fixed factory methods, which carry their own wording. The table is static and is filled once
 * when the class loads, and each call returns a new ErrorCode.
 */
package com.sf.asr.lib.exception;

import java.util.concurrent.ConcurrentHashMap;

public class ErrorCode {
	/**
	 * Both fields are public and non-final, so any holder can change an instance after it is
	 * built.
	 */
	public int errorCode;
	public String errorDesc;

	/**
	 * SERVER_SUCCESS marks a normal server reply; it is in the table but lies outside the 800xx
	 * client-side range.
	 */
	public static final int SERVER_SUCCESS = 20001;

	/**
	 * NO_ERR is -1 and has no table entry, so getErr(NO_ERR) yields a null description; use
	 * getNoErr to get its text.
	 */
	public static final int NO_ERR = -1;
	public static final int NETWORK_CONNECT_ERROR = 80001;         //网络异常
	public static final int RECORD_AUDIO_PERMISSION_UN_GRANTED = 80002; //录音权限没有开启
	public static final int SCO_CONNECT_ERROR = 80003;          //蓝牙SCO连接异常
	public static final int LIMIT_ON_OFF = 80004;          //丰牙功能未授权
	public static final int INTENT_CALLBACK_ERROR = 80005;          //intent与回调类型不一致
	public static final int INTENT_CALLBACK_ERROR_SLOT = 80006;          //slot数据异常
	public static final int STATE_ERROR_UNINITIAL = 80007;          //ASR未初始化
	public static final int STATE_ERROR_IS_WORKING = 80008;          //ASR正在识别中
	public static final int ASR_FORCE_CLOSED = 80009;          //ASR被强制关闭
	public static final int TTS_FORCE_CLOSED = 80010;          //TTS被强制关闭
	public static final int CALLING_IS_NOT_IDLE = 80011;          //手机通话非空闲状态
	public static final int TTS_ERROR = 80012;          //TTS播放异常
	public static final int HIT_EXIT_KEYWORD = 80013;          //命中退出词
	public static final int NOT_DO_AUTH = 80014;          //未授权
	public static final int TTS_NOT_INITIAL = 80015;          //TTS未初始化
	public static final int DIALOG_OTHER_EXCEPTION = 80016;          //对话异常结束
	public static final int DIALOG_BE_INTERRUPTED = 80017;          //对话被中断
	public static final int TTS_TEXT_IS_NULL = 80018;          //TTS播放文本为空
	public static final int CAN_NOT_BE_RECOGNIZED = 80019;          //语音未能识别
	public static final int FENGYA_NOT_CONNECTED = 80020;          //丰牙未连接，该功能不可用
	public static final int SPEECH_IS_NULL = 80021;          //未检测有效语音
	public static final int ENGINE_INITIAL_FAIL = 80022;          //引擎初始化失败

	/**
	 * Filled inside an anonymous subclass initializer, so all 23 entries exist before any lookup:
	 * SERVER_SUCCESS plus every code from 80001 to 80022.
	 */
	public  static  final ConcurrentHashMap<Integer , String> errMap = new ConcurrentHashMap<Integer , String>(){{
		put(SERVER_SUCCESS,"网络返回正常");
		put(NETWORK_CONNECT_ERROR,"网络异常");
		put(RECORD_AUDIO_PERMISSION_UN_GRANTED,"录音权限没有开启");
		put(SCO_CONNECT_ERROR,"蓝牙SCO连接异常");
		put(LIMIT_ON_OFF, "丰牙功能未授权");
		put(INTENT_CALLBACK_ERROR,"intent与回调类型不一致");
		put(INTENT_CALLBACK_ERROR_SLOT,"slot数据异常");
		put(STATE_ERROR_UNINITIAL,"ASR未初始化");
		put(STATE_ERROR_IS_WORKING,"ASR正在识别中");
		put(ASR_FORCE_CLOSED,"ASR强制停止");
		put(TTS_FORCE_CLOSED,"TTS强制关闭");
		put(CALLING_IS_NOT_IDLE,"手机通话非空闲状态");
		put(TTS_ERROR,"TTS播放异常");
		put(HIT_EXIT_KEYWORD,"命中退出词");
		put(NOT_DO_AUTH,"未授权");
		put(TTS_NOT_INITIAL,"TTS未初始化");
		put(DIALOG_OTHER_EXCEPTION,"对话异常结束");
		put(DIALOG_BE_INTERRUPTED,"对话被中断");
		put(TTS_TEXT_IS_NULL,"TTS播放文本为空");
		put(CAN_NOT_BE_RECOGNIZED, "语音未能识别");
		put(FENGYA_NOT_CONNECTED, "丰牙未连接，该功能不可用");
		put(SPEECH_IS_NULL, "未检测有效语音");
		put(ENGINE_INITIAL_FAIL, "引擎初始化失败");
	}};

	public ErrorCode(int errorCode, String errorDesc) {
		this.errorCode = errorCode;
		this.errorDesc = errorDesc;
	}

	@Override
	public String toString() {
		return "errorCode:" + errorCode + " ,ErrorDesc:" + errorDesc;
	}

	/**
	 * 获取Err
	 * @param errorCode 错误码
	 * @return ErrorCode
	 */
    public static ErrorCode getErr(int errorCode) {
		// Looks the description up in errMap; a code with no entry, such as NO_ERR, gives an
		// ErrorCode whose errorDesc is null.
		return new ErrorCode(errorCode , errMap.get(errorCode));
    }

    public static String getErrDesc(int errorCode){
		return errMap.get(errorCode);
	}

	public static ErrorCode getTtsUninitialErr(){
		return new ErrorCode(TTS_NOT_INITIAL , "TTS未初始化");
	}

	/**
	 * Uses its own fixed text, which differs from the errMap entry for STATE_ERROR_UNINITIAL.
	 */
	public static ErrorCode getSrUninitialErr(){
		return new ErrorCode(STATE_ERROR_UNINITIAL , "语音识别未初始化");
	}

	public static ErrorCode getNoErr(){
		return new ErrorCode(NO_ERR , "无错误");
	}

	/**
	 * A timeout is reported under SPEECH_IS_NULL (80021), with wording that extends that code's
	 * table entry.
	 */
	public static ErrorCode getTimeoutErr(){
		return new ErrorCode(SPEECH_IS_NULL , "未检测有效语音输入");
	}
}
