/*
 * Base activity for the app's screens: it builds on MvpActivity's setup, locks the screen to
 * portrait, then runs three subclass hooks in a fixed order. It also implements the MvpView
 * progress and toast methods and offers two helpers for starting other activities. By the time the
 * hooks run, super.onCreate has already set the layout and attached the presenter, so the hooks
 * can look up views and use mPresenter.
 */
package com.elmelix.unite.baseplugin.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.elmelix.unite.baseplugin.mvp.MvpActivity;
import com.elmelix.unite.baseplugin.mvp.MvpPresenter;
import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.ToastUtils;

/**
 * 所有Activity的基类
 */

public abstract class BaseActivity<T extends MvpPresenter> extends MvpActivity<T> {

    /**
     * Created lazily by showProgressView and reused for the activity's lifetime.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * {@link #startSimpleActivity(Class, View)}动画共享元素
     */
    private static final String VIEW_NAME_HEADER_TITLE = "titleView";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置应用的当前屏幕方向, Activity永远采用纵向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Data is read first so that view setup can use it, and business logic runs last, once
        // views and listeners exist.
        initData();
        initViewAndListener(savedInstanceState);
        initBusiness();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgressView(String message) {
        // The dialog and its message are set only on the first call, so a later call with a
        // different message still shows the first text.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
            if (!BaseN.isEmpty(message)) {
                mProgressDialog.setMessage(message);
            }
        }

        // Skips show() while the dialog is already visible, so repeated calls do not stack
        // dialogs.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressView() {
        // Safe to call before any dialog was created or after it was dismissed.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToastShort(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void showToastLong(String message) {
        ToastUtils.showLong(this, message);
    }

    /**
     * 初始化界面显示的私有参数，此处为可能需要传入的参数
     */
    protected abstract void initData();

    /**
     * 处理View和事件监听
     *
     * @param savedInstanceState
     */
    protected abstract void initViewAndListener(Bundle savedInstanceState);

    /**
     * 对业务进行处理
     */
    protected abstract void initBusiness();

    /**
     * 启动Activity,但无特殊行为
     *
     * @param cls 具体的Activity
     */
    public void startSimpleActivity(Class<? extends Activity> cls) {
        // A null view makes the two-argument method take the plain-intent branch.
        startSimpleActivity(cls, null);
    }

    /**
     * 页面跳转
     *
     * @param cls  具体的Activity
     * @param view 共享元素动画
     */
    public void startSimpleActivity(Class<? extends Activity> cls, View view) {

        // The shared-element transition needs API 21 or later and a source view; the view is
        // paired with the name "titleView", so the target activity's matching view must use the
        // same transition name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                    view,
                    VIEW_NAME_HEADER_TITLE);
            Bundle bundle = options.toBundle();
            startActivity(new Intent(this, cls), bundle);
        } else {
            startActivity(new Intent(this, cls));
        }
    }

}
