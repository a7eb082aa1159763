/*
 * Contract for an owner that takes Releasable objects to watch and later release.
 */
package com.sf.releaser;

/**
 * An owner (for example a screen) that releases what it watches when it goes away.
 */
public interface IReleaser {
    void watch(Releasable releasable);
}
