/*
 * Fragment counterpart of the activity base: it links a presenter into MvpbFragment and inflates
 * its view only once. onCreateView inflates getLayoutId, binds views to that root and calls
 * initView, then keeps the root in rootView so later calls return the same view. createPresenter
 * and getPresenterImpl cast between the two presenter types. The start helpers use the host
 * activity as the intent's context.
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

import com.elmelix.unite.mvpb.MvpbFragment;

/**
 * @Description: BaseFragment的新结构，管理Presenter
 */
public abstract class BaseFragmentNew<V extends IView, IP extends IPresenter> extends MvpbFragment<V, BasePresenterNew<V>> {
    /**
     * Cached root view; once set, it is returned by every later onCreateView call.
     */
    protected View rootView;

    protected abstract IP createPresenterImpl();

    /**
     * 布局文件ID
     */
    protected abstract int getLayoutId();

    /**
     * View初始化
     */
    protected abstract void initView(Bundle savedInstanceState);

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and runs initView; when the view is created again,
        // for example after returning from the back stack, the cached root is reused and that
        // call's savedInstanceState is not passed on.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initView(savedInstanceState);
        }
        return rootView;
    }

    public void startActivity(Class<?> cls, Intent intent) {
        // getActivity() gives the context, so the fragment must be attached; the caller's intent
        // has its component replaced.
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

}
