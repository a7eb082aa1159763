package com.elmelix.unite.baseplugin.mvp;

/**
 * Mvp视图展示
 */

public interface MvpView {


    /**
     * 展示对话框
     */
    void showProgressView(String message);

    /**
     * 消除对话框
     */
    void dismissProgressView();

    /**
     * 显示短时间的提示信息
     */
    void showToastShort(String message);

    /**
     * 显示长时间的提示信息
     */
    void showToastLong(String message);

}
