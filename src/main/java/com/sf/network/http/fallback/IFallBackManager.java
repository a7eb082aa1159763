/*
 * Contract for the component that picks the base URI, re-picks it on update and moves to another
 * host on switchDomain.
 */
package com.sf.network.http.fallback;

import android.content.Context;

/**
 * Picks the host requests go to and switches it when the network fails.
 */
public interface IFallBackManager {
    void init(Context context, FallbackInitConfig initConfig);

    void update();

    void switchDomain();

    String getBaseUri();

    void reset();
}
