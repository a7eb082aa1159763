package com.elmelix.scaler.bluetooth;

/**
 * Both scale types report through these callbacks. onGetWeight receives the same reused bean each
 * time.
 */
public interface BluetoothWeighingListener {
    /**
     * 不支持蓝牙
     */
    void onNotSupport();

    /**
     * 打开蓝牙失败
     */
    void onFailOpen();


    /**
     * 获取到重量信息
     *
     * @param bean 重量bean
     */
    void onGetWeight(WeightBean bean);
}
