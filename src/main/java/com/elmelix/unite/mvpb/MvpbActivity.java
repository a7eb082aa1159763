/*
 * Base activity that gets its presenter from createPresenter in onCreate and attaches itself as
 * the view. In onDestroy it detaches the presenter before the superclass runs.
 */
package com.elmelix.unite.mvpb;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * MVP的Activity：创建时生成Presenter并绑定本界面，销毁时解绑
 */
public abstract class MvpbActivity<V extends MvpbView, P extends MvpbPresenter<V>> extends AppCompatActivity implements MvpbView {
    protected P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked, so the subclass must itself implement V.
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Passes false, since the activity instance is never retained.
            presenter.detachView(false);
        }
        super.onDestroy();
    }
}
