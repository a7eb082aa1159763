package com.elmelix.unite.baseplugin.mvp;

/**
 * Mvp的表示器
 */

public interface MvpPresenter<T extends MvpView> {

    /**
     * 绑定view,一般在初始化中调用该方法
     *
     * @param view view
     */
    void attachView(T view);

    /**
     * 解绑viwe,一般在onDestroy中调用
     */
    void detachView();

    /**
     * view是否已经绑定
     *
     * @return true or false
     */
    boolean isViewAttached();
}
