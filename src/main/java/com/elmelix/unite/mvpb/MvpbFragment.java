/*
 * Base fragment that builds and attaches its presenter in onViewCreated, after the view exists,
 * and detaches it in onDestroyView. A new presenter is created each time the view is recreated.
 */
package com.elmelix.unite.mvpb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * MVP的Fragment：视图创建后生成Presenter并绑定本界面，视图销毁时解绑
 */
public abstract class MvpbFragment<V extends MvpbView, P extends MvpbPresenter<V>> extends Fragment implements MvpbView {
    protected P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Passes getRetainInstance(), so the presenter knows whether this fragment instance
            // outlives its view.
            presenter.detachView(getRetainInstance());
        }
        super.onDestroyView();
    }
}
