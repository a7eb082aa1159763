package com.elmelix.next.nfcforidr.op;

import android.content.Intent;

/**
 * <b>Nfc 认证器</b>
 * <br/>
 * 可读Nfc身份证进行认证：通过Nfc天线读取身份证上指定字段，经后台验证后返回相关信息
 * <br/>
 * 注：使用时，请注意生命周期，注意在对应的时期调用对应的方法
 */

public interface NfcAuthenticator {

    /**
     * Nfc认证回调
     */
    public interface Callback {
        /**
         * Nfc读取成功
         *
         * @param cardInfo 读取的身份证信息对象，忽略为空的情况
         * @param token    此次读取对应的唯一码，忽略为空的情况
         */
        void onNfcSuccess(IdCardInfo cardInfo, String token);

        /**
         * Reported when the reader signals a server error during verification.
         */
        void onNfcServerError();

        /**
         * Reported when reading the card fails. After this, or any other result, a new read may
         * start.
         */
        void onNfcFail();

        /**
         * 系统NFC读卡未能就绪
         */
        void onNfcNotReady();
    }


    /**
     * 当View可见时，即将可见时
     */
    void onViewVisible();
    /**
     * 当View不可见，即不可见后，取消订阅消息
     */
    void onViewInvisible();
    /**
     * 当销毁时，解除引用，帮助GC
     */
    void onViewDestroy();
    /**
     * 当Nfc就绪时，调用该方法
     */
    void onReady(Intent intent);
}
