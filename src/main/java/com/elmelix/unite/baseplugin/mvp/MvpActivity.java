/*
 * MVP base activity: onCreate removes the title bar, inflates getLayoutResId, creates the
 * presenter and attaches this view to it. onDestroy detaches the presenter before the activity is
 * torn down.
 */
package com.elmelix.unite.baseplugin.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

/**
 * Activity的Mvp
 */

public abstract class MvpActivity<T extends MvpPresenter> extends AppCompatActivity implements MvpView {

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android rejects it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(getLayoutResId());

        mPresenter = createPresenter();

        // createPresenter may return null, in which case no presenter is attached.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {

        // Detaching happens before super.onDestroy, so the presenter stops referring to the view
        // while it still exists.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public abstract T createPresenter();

    public abstract int getLayoutResId();

}
