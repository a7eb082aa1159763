/*
 * Gives every activity a fixed startup order in onCreate. It reads the parameters, injects view
 * models through VMInjector and inflates the data-binding layout, then calls the subclass hooks
 * for views, view-model binding, observers, data and events. View models passed to bindViewModel
 * get this activity as their lifecycle owner and are tracked in a set, so onDestroy can detach
 * them from the lifecycle and unbind the layout. Subclasses supply the layout id and the abstract
 * hooks.
 */
package com.elmelix.unite.arch.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.elmelix.unite.arch.base.inject.ILifecycleOwner;
import com.elmelix.unite.arch.base.inject.VMInjector;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends RxAppCompatActivity implements IBaseView,ILifecycleOwner {

    /**
     * 根布局VB,泛型
     */
    protected V binding;

    /**
     * 存放注册完成MVVM的vm数据
     */
    private HashSet<BaseViewModel> viewModels = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面接受的参数方法
        initParam();
        try {
            // An injection failure is printed and swallowed, so startup goes on even when
            // injection throws.
            VMInjector.inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置根布局并创建Databinding
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        //私有的初始化Databinding和ViewModel方法 注册完成mvvm
        initView();
        // Runs after setContentView and initView, so subclasses can rely on the binding and the
        // views existing when they attach view models.
        bindingViewModel();
        //私有的ViewModel与View的契约事件回调逻辑
        initViewObservable();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every tracked view model is detached from the lifecycle before the binding is released.
        unbindViewModel();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * The activity becomes the model's lifecycle owner before the model starts observing the
     * lifecycle. The set adds an instance only once, so binding the same model twice leaves one
     * entry.
     */
    @Override
    public <T extends BaseViewModel> void bindViewModel(T viewModel) {
        if (viewModel != null) {
            viewModel.bindLifecycleOwner(this);
        }
        viewModels.add(viewModel);
        getLifecycle().addObserver(viewModel);
    }

    @Override
    public void unbindViewModel() {
        // Returns early when nothing was bound. Otherwise the set is emptied, so a second call
        // does nothing.
        if (viewModels.isEmpty()) {
            return;
        }
        Iterator<BaseViewModel> it = viewModels.iterator();
        while (it.hasNext()) {
            getLifecycle().removeObserver(it.next());
        }
        viewModels.clear();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this,cls));
    }

    /**
     * A null bundle starts the target activity with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this,cls);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 初始化Databinding和ViewModel，这里做些操作
     */
    protected void bindingViewModel(){}

    /**
     * 初始化View之前的参数
     */
    @Override
    public void initParam() {}

    /**
     * 初始化View 有的时候不用写
     */
    protected void initView() {}

    /**
     * 初始化根布局
     *
     * @param savedInstanceState Bundle
     * @return 布局文件ID
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewObservable() 观察者
     */
    @Override
    public abstract void initViewObservable();

    /**
     * 页面数据初始化
     */
    @Override
    public abstract void initData();

    /**
     * 页面事件监听的注册
     */
    public abstract void initEvent();

    /**
     * ViewModel 内部的事件处理消费完成后，事件回调回来的逻辑处理，这里一般用于做处理View的视图逻辑处理
     * @param eventTag
     */
    public abstract void eventOccur(Bundle eventTag);
}
