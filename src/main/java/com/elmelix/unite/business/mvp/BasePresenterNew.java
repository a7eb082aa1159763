/*
 * Base presenter holding the attached view and an RxManager for its subscriptions.
 */
package com.elmelix.unite.business.mvp;

import com.elmelix.unite.mvpb.MvpbPresenter;

/**
 * @Description: Presenter基类
 */

public abstract class BasePresenterNew<V extends IView> implements MvpbPresenter<V> {
    protected V mView;
    protected RxManager mRxManager;

    public BasePresenterNew() {
        mRxManager = new RxManager();
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * Cancels every registered subscription and clears mView whatever retainInstance is, so later
     * code must expect a null view.
     */
    @Override
    public void detachView(boolean retainInstance) {
        if (mRxManager != null) {
            mRxManager.unSubscribe();
        }
        this.mView = null;
    }

}
