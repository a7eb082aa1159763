/*
 * Finds the most recent cached location among the enabled providers, without asking for a new fix.
 */
package com.sf.network.http.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationUtils {
    private LocationUtils() {
    }

    /**
     * The newest last-known fix of any enabled provider, or null without one or without permission.
     */
    public static Location getLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            Location best = null;
            // getProviders(true) lists only enabled providers. A cached fix replaces best only
            // when it is strictly newer, so on equal times the provider listed first wins.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        } catch (SecurityException e) {
            return null;
        }
    }
}
