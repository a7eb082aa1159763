/*
 * Fragment base for scanning pages with the same pipeline as BaseScanActivityNew. Scans reach
 * handleResult, which skips them while the progress dialog shows or when they repeat the last code
 * within two seconds. It then hands handResult either the waybill number parsed by QRParseUtil or
 * the raw text. The view is inflated once and cached in rootView, and the presenter and start
 * helpers match BaseFragmentNew.
 */
package com.elmelix.unite.business.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elmelix.unite.business.scan.ScanBaseFragment;
import com.elmelix.unite.business.utils.QRParseUtil;
import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;
import com.elmelix.unite.comui.utils.StringUtils;

/**
 * @Description: 扫码基类Fragment(新结构，管理Presenter)
 */
public abstract class BaseScanFragmentNew<V extends IView, IP extends IPresenter> extends ScanBaseFragment<V, BasePresenterNew<V>> implements IProgress {
    /**
     * Cached root; only the first onCreateView inflates it and runs initView.
     */
    private View rootView;
    /**
     * Built lazily on first show; while visible, scans are dropped.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Null and 0 at first, so the first non-empty scan is always accepted.
     */
    private String lastResult;
    private long lastTime;

    protected abstract IP createPresenterImpl();

    /**
     * 布局文件ID
     */
    protected abstract int getLayoutId();

    /**
     * View初始化
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void showProgressView() {
        if (mProgressDialog == null) {
            // The dialog's context is getActivity(), so the first show must happen while the
            // fragment is attached.
            mProgressDialog = new ProgressDialog(getActivity(), "正在加载，请稍后");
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Later calls, such as after the view is destroyed and rebuilt, reuse the cached root
        // without calling initView again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initView(savedInstanceState);
        }
        return rootView;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BasePresenterNew<V> createPresenter() {
        // The cast succeeds only if createPresenterImpl returns a BasePresenterNew subclass.
        return (BasePresenterNew<V>) createPresenterImpl();
    }

    @SuppressWarnings("unchecked")
    protected IP getPresenterImpl() {
        return (IP) getPresenter();
    }

    public void startActivity(Class<?> cls, Intent intent) {
        // Needs an attached fragment for getActivity(), and overwrites the intent's existing
        // component.
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle args, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivityForResult(intent, requestCode);
    }


    public void handleResult(String[] results) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        // Only results[0] is considered; null or empty arrays do nothing.
        if (results != null && results.length > 0) {
            // Example: "B" accepted at t=0; "B" at 1999 is dropped and lastTime stays 0, so "B" at
            // 2000 passes. An empty or changed result always passes and is recorded.
            long currentTime = System.currentTimeMillis();
            // 2秒内重复扫到相同结果时忽略
            if (StringUtils.isEmpty(results[0]) || !results[0].equals(lastResult) || currentTime - lastTime >= 2000) {
                lastResult = results[0];
                lastTime = currentTime;
            } else {
                return;
            }
            String waybillNo = QRParseUtil.parseWaybillNo(results[0]);
            // When no waybill number is parsed, the raw scan text goes to handResult.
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
