/*
 * Runs the mixed client with no third-party SDK. Only the superclass start and stop logic and the
 * NetLocator are used, so the net-locator hooks do nothing, report not started and return no
 * network fix.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.sf.lbs.api.util.CommUtil;

class InImplSFExClient extends InAbstractMixClient {

    protected InImplSFExClient(Context context, NetLocator.LocatCallback iLocationChanged) {
        super(context);
        netLocator = new NetLocator(context, iLocationChanged);
        CommUtil.d(mContext, "location", "InImplSFExClient");
    }

    @Override
    protected void startLocation() {
        super.startLocation();
    }

    @Override
    protected void stopLocation() {
        super.stopLocation();
    }

    @Override
    protected void setOption(MapLocationClientOption option) {
        this.option = option;
        netLocator.setOption(this.option);
        updateGpsInterval(mCurIsMoving);
    }

    @Override
    protected MapLocation getLatestLocation() {
        // Only the GPS fix held by the superclass is available, so this returns null until one
        // arrives.
        return mGPSLocation;
    }

    @Override
    protected void netLocStop() {
    }

    @Override
    protected boolean netLocIsStarted() {
        return false;
    }

    @Override
    protected void netLocStart() {
    }

    @Override
    protected MapLocation getLastNetLocation(boolean ret) {
        return null;
    }

    @Override
    protected void onDestroy() {

    }
}
