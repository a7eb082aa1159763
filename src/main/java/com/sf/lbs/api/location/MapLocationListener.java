/*
 * Implementations run off the main thread, so any view update must be posted back to it.
 */
package com.sf.lbs.api.location;

/**
 * Receives the positions a MapLocationClient delivers, on a pool thread.
 */
public interface MapLocationListener {
    void onLocationChanged(MapLocation location);
}
