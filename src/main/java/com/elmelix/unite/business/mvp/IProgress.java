package com.elmelix.unite.business.mvp;

/**
 * 适用于页面异步加载数据时的进度条
 */
public interface IProgress {

    /**
     * 显示进度条
     */
    void showProgressView();

    /**
     * 隐藏进度条
     */
    void hideProgressView();

}
