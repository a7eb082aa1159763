/*
 * Shared string constants for the NFC ID-card bridge: result and state values returned to
 * JavaScript, read outcomes that the manager also uses as event names, and the keys they sit under
 * in result maps.
 */
package com.elmelix.next.nfcforidr;

public class NfcForIDRStatus {

    // nfc 模块自身的状态
    /**
     * 表示当前调用的某一个方法成功
     */
    public static final String SUCCESS = "SUCCESS";
    /**
     * 表示当前调用的某一个方法失败
     */
    public static final String FAIL = "FAIL";

    // nfc状态
    /**
     * 表示当前设备不支持NFC
     */
    public static final String NON_NFC = "NON_NFC";
    /**
     * 表示当前设备支持NFC，但是未打开
     */
    public static final String NFC_DISABLE = "NFC_DISABLE";
    /**
     * 表示当前设备支持NFC，并且已经打开
     */
    public static final String NFC_ENABLE = "NFC_ENABLE";

    // 读取NFC读取结果
    /**
     * 表示系统NFC读卡尚未准备就绪
     */
    public static final String IDR_NOT_READY = "IDR_NOT_READY";
    /**
     * 表示用户手机NFC准备就绪，但是服务器报错
     */
    public static final String IDR_SERVER_ERROR = "IDR_SERVER_ERROR";
    /**
     * 表示用户手机NFC准备完成，但是身份证上数据读取失败
     */
    public static final String IDR_FAIL = "IDR_FAIL";
    /**
     * 表示读取身份证信息成功
     */
    public static final String IDR_SUCCESS = "IDR_SUCCESS";

    /**
     * Map keys: STATUS carries one of the values above, while result holds the card data as JSON
     * and token the per-read identifier on a successful read.
     */
    public static final String KEY_STATUS = "STATUS";
    public static final String KEY_IDR_RESULT = "result";
    public static final String KEY_IDR_TOKEN = "token";

}
