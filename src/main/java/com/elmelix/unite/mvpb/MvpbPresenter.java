/*
 * The contract the base screens call: attachView after the view is created, and detachView with
 * the retain flag on teardown.
 */
package com.elmelix.unite.mvpb;

/**
 * MVP的Presenter：界面创建时attachView，销毁时detachView
 */
public interface MvpbPresenter<V extends MvpbView> {
    void attachView(V view);

    void detachView(boolean retainInstance);
}
