/*
 * Abstract base screen that plugs a presenter into the MvpbActivity layer and builds a common page
 * on creation. onCreate sets the layout from getLayoutId, binds views, adds a shared top bar above
 * the content and passes it to initTopBar. createPresenter supplies the presenter from
 * createPresenterImpl, and getPresenterImpl returns it as the subclass's own presenter type. The
 * startActivity helpers build explicit intents to a target class.
 */
package com.elmelix.unite.business.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.mvpb.MvpbActivity;

/**
 * @Description: BaseActivity的新结构，管理Presenter
 */
public abstract class BaseActivityNew<V extends IView, IP extends IPresenter> extends MvpbActivity<V, BasePresenterNew<V>> {
    protected abstract IP createPresenterImpl();

    /**
     * 布局文件ID
     */
    protected abstract int getLayoutId();

    protected abstract void initTopBar(ComTopBarNew comTopBar);

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BasePresenterNew<V> createPresenter() {
        // The cast needs createPresenterImpl to return a BasePresenterNew subclass, such as
        // IPresenter.DefaultPresenter; any other IPresenter fails here with a ClassCastException.
        return (BasePresenterNew<V>) createPresenterImpl();
    }

    @SuppressWarnings("unchecked")
    public IP getPresenterImpl() {
        return (IP) getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Must come after setContentView: the helper reads the content frame's first child, which
        // is null until a layout is set.
        ComTopBarNew comTopBar = ComTopBarUtil.addComTopBarNew(this);
        initTopBar(comTopBar);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Intent intent) {
        // Replaces any component already set on the caller's intent, which must not be null.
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

}
