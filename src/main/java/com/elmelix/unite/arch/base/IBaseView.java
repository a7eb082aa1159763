package com.elmelix.unite.arch.base;

/**
 * 该接口有三个主要作用：
 * 1.绑定对应的ViewModel
 * 2.初始化Databinding的参数，主要是致ViewModel的成员variableId
 * 3.初始化观察者模式
 */
public interface IBaseView {

    /**
     * 初始化Databinding绑定的参数
     */
    void initParam();

    /**
     * 初始化ViewModel的观察者模式
     */
    void initViewObservable();

    /**
     * 初始化View的数据
     */
    void initData();

}
