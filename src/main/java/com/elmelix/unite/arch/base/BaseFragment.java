/*
 * Gives every fragment a data-binding root view and a fixed setup order. onCreateView inflates the
 * layout id from initContentView. onViewCreated then reads the parameters, injects view models
 * through VMInjector and calls the subclass hooks for view-model binding, observers, views, data
 * and events. View models bound through bindViewModel are tracked, so onDestroyView can remove
 * them as lifecycle observers after unbinding the layout. Unlike the activity base, initView runs
 * after initViewObservable here, and the layout already exists when injection runs.
 */
package com.elmelix.unite.arch.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.inject.ILifecycleOwner;
import com.elmelix.unite.arch.base.inject.VMInjector;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends RxFragment implements IBaseView,ILifecycleOwner {

    /**
     * 根布局VB,泛型
     */
    protected V binding;
    /**
     * View models observing this fragment's lifecycle. The set is cleared on each onDestroyView,
     * so a recreated view goes through bindingViewModel again.
     */
    private HashSet<BaseViewModel> viewModels = new HashSet<>();

    public BaseFragment(){}

    /**
     * Only delegates to the superclass. View models are detached in onDestroyView instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置根布局并创建Databinding
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater,container,savedInstanceState), container, false);
        // The false attach flag leaves it to the fragment machinery to add the root to the
        // container.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
        // Observers sit on the fragment's own lifecycle, which outlives its view. They are removed
        // here so that each new view starts with an empty set.
        unbindViewModel();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //页面接受的参数方法
        initParam();
        // Injection runs after the view exists, so injected code can use the binding. A failure is
        // logged under the AndroidTest tag and swallowed, and setup continues.
        try {
            VMInjector.inject(this);
        } catch (Exception e) {
            Log.v("AndroidTest","error:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        //私有的初始化Databinding和ViewModel方法 注册完成mvvm
        bindingViewModel();
        //私有的ViewModel与View的契约事件回调逻辑
        initViewObservable();
        //初始化View 有的时候不用写
        initView();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initEvent();
    }

    /**
     * Same rule as the activity base: the fragment becomes the model's lifecycle owner and the
     * model observes the fragment's lifecycle.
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
        if (viewModels.isEmpty()) {
            return;
        }
        Iterator<BaseViewModel> it = viewModels.iterator();
        while (it.hasNext()) {
            getLifecycle().removeObserver(it.next());
        }
        viewModels.clear();
    }

    /**
     * 初始化Databinding和ViewModel，这里做些操作
     */
    protected void bindingViewModel() {
    }

    public void startActivity(Class<?> cls) {
        // Needs an attached fragment, because getContext returns null once the fragment is
        // detached.
        startActivity(new Intent(getContext(),cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(),cls);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 初始化根布局
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化View之前的参数
     */
    @Override
    public abstract void initParam();

    /**
     * 初始化ViewObservable()
     */
    @Override
    public abstract void initViewObservable();

    /**
     * 初始化View 有的时候不用写
     */
    protected void initView() {}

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
     * ViewModel 内部的事件处理消费完成后，事件回调回来的逻辑处理
     *
     * @param eventTag 事件tag
     */
    public abstract void eventOccur(Bundle eventTag);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs the visibility change; the superclass behavior is unchanged.
        Log.v("AndroidTest","class:" + this.getClass().getSimpleName() + ", hidden:" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("AndroidTest","class:" + this.getClass().getSimpleName() + ":::onResume");
    }
}
