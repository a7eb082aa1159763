package com.tencent.map.geolocation;

import android.os.Bundle;

/**
 * Stand-in for the Tencent location SDK's fix (see TencentLocationManager).
 */
public interface TencentLocation {
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    float getSpeed();

    long getTime();

    Bundle getExtra();
}
