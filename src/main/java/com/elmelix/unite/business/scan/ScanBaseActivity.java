/*
 * MVP activity base for scan screens; subclasses implement handleResult to receive the scanned
 * strings.
 */
package com.elmelix.unite.business.scan;

import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

/**
 * 扫描界面的基类：扫描结果交给handleResult
 */
public abstract class ScanBaseActivity<V extends MvpbView, P extends MvpbPresenter<V>> extends MvpbActivity<V, P> {

    public abstract void handleResult(String[] results);
}
