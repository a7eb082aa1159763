/*
 * Draws hosts without replacement from a private copy of the given list; every method synchronizes
 * on the instance.
 */
package com.sf.network.http.fallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Hands out each host once, in random order, until reset.
 */
public class RandomHost {
    private final List<String> mHosts;
    private final List<String> mLeft = new ArrayList<>();
    private final Random mRandom = new Random();

    public RandomHost(List<String> hosts) {
        // The copy means later changes to the caller's list are not seen; a null list gives no
        // hosts.
        mHosts = hosts == null ? new ArrayList<String>() : new ArrayList<>(hosts);
        reset();
    }

    public synchronized String nextHost() {
        if (mLeft.isEmpty()) {
            return null;
        }
        // Example: with three hosts, three calls return each once in random order, and the fourth
        // returns null until reset. A host listed twice is handed out twice.
        return mLeft.remove(mRandom.nextInt(mLeft.size()));
    }

    public synchronized boolean isEmpty() {
        return mLeft.isEmpty();
    }

    public synchronized void reset() {
        mLeft.clear();
        mLeft.addAll(mHosts);
    }
}
