package com.sf.appupdater.tinkerpatch.constant;

/**
 * @describe 热修复常量保存
 */

public class Constant {
    /**
     * 检测是否要杀进程间隔 6分钟
     */
    public static long DELAY_TO_KILL_INTERVAL=6*60*1000;
    /**
     * 无操作超时 3小时
     */
    public static long DELAY_TO_KILL_TIME_OUT_OTHER=3*3600*1000;
    /**
     * 无操作超时 1分钟
     */
    public static final long DELAY_TO_KILL_TIME_OUT = 1*60000;
    /**
     * 补丁更新请求间隔时间
     */
    public static long PATCH_UPDATE_INTERVAL=3*3600*1000;
    /**
     * 未知错误 -1
     */
    public static final int REPORT_ERROR_UNKOWN = -1;
    /**
     * 下载补丁失败 -2
     */
    public static final int REPORT_ERROR_DOWNLOAD = -2;
    /**
     * 验签失败-3
     */
    public static final int REPORT_ERROR_SIGN = -3;
    /**
     * 补丁修复失败 -4
     */
    public static final int REPORT_ERROR_FIX = -4;
    /**
     * 补丁合成失败-5
     */
    public static final int REPORT_ERROR_COMPOSE = -5;
}
