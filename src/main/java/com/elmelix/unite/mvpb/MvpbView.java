package com.elmelix.unite.mvpb;

/**
 * MVP的View
 */
public interface MvpbView {
}
