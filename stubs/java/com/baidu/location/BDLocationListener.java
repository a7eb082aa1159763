package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's result callback (see LocationClient).
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
