/*
 * MVP fragment base for scan screens; subclasses implement handleResult to receive the scanned
 * strings.
 */
package com.elmelix.unite.business.scan;

import com.elmelix.unite.mvpb.MvpbFragment;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

/**
 * 扫描Fragment的基类：扫描结果交给handleResult
 */
public abstract class ScanBaseFragment<V extends MvpbView, P extends MvpbPresenter<V>> extends MvpbFragment<V, P> {

    public abstract void handleResult(String[] results);
}
