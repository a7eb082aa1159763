/*
 * Base for scanning screens: it repeats BaseActivityNew's layout, view binding, top bar and
 * presenter setup, and adds a blocking progress dialog plus filtering of scan results.
 * handleResult drops results while the dialog shows, and repeats of the same code within two
 * seconds. It then extracts a waybill number with QRParseUtil and passes that, or the raw text, to
 * handResult. showProgressView and hideProgressView open and close the dialog, which also gates
 * scanning.
 */
package com.elmelix.unite.business.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.elmelix.unite.business.scan.ScanBaseActivity;
import com.elmelix.unite.business.utils.QRParseUtil;
import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 * @Description: 扫码基类Activity(新结构，管理Presenter)
 */
public abstract class BaseScanActivityNew<V extends IView, IP extends IPresenter> extends ScanBaseActivity<V, BasePresenterNew<V>> implements IProgress {
    /**
     * Created on first show and reused afterwards; while it is showing, handleResult ignores every
     * scan.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Start as null and 0, so the first non-empty scan always passes the repeat check.
     */
    private String lastResult;
    private long lastTime;

    protected abstract IP createPresenterImpl();

    /**
     * 布局文件ID
     */
    protected abstract int getLayoutId();

    @Override
    public void showProgressView() {
        if (mProgressDialog == null) {
            // Made non-cancelable so it stays up until hideProgressView is called.
            mProgressDialog = new ProgressDialog(this, "正在加载，请稍后");
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressView() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected abstract void initTopBar(ComTopBarNew comTopBar);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Must follow setContentView, since the helper edits the content frame's first child.
        ComTopBarNew comTopBar = ComTopBarUtil.addComTopBarNew(this);
        initTopBar(comTopBar);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BasePresenterNew<V> createPresenter() {
        // Throws ClassCastException unless createPresenterImpl returns a BasePresenterNew
        // subclass.
        return (BasePresenterNew<V>) createPresenterImpl();
    }

    @SuppressWarnings("unchecked")
    protected IP getPresenterImpl() {
        return (IP) getPresenter();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle args, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivityForResult(intent, requestCode);
    }


    public void handleResult(String[] results) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        // Only the first entry is used; a null or empty array is ignored.
        if (results != null && results.length > 0) {
            // Example: "A" accepted at t=1000; "A" again at 2500 is dropped (1500 < 2000) without
            // moving lastTime, so "A" at 3100 passes (2100 ≥ 2000). A different code or an empty
            // result always passes.
            long currentTime = System.currentTimeMillis();
            // 2秒内重复扫到相同结果时忽略
            if (StringUtils.isEmpty(results[0]) || !results[0].equals(lastResult) || currentTime - lastTime >= 2000) {
                lastResult = results[0];
                lastTime = currentTime;
            } else {
                return;
            }
            String waybillNo = QRParseUtil.parseWaybillNo(results[0]);
            // An empty parse result means no waybill number was found, so the raw scan text is
            // forwarded instead.
            if (StringUtils.isEmpty(waybillNo)) {
                handResult(results[0]);
            } else {
                handResult(waybillNo);
            }
        }
    }

    /**
     * 处理扫码结果
     *
     * @param sn 扫码结果
     */
    protected abstract void handResult(String sn);
}
