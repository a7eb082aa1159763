/*
 * Base view model that sends navigation and generic events to the view through a
 * CommonEventLiveData and two SingleLiveEvent fields, rather than holding view references. It
 * stores a context and a lifecycle owner that the hosting screen injects later. RxJava disposables
 * are collected into a CompositeDisposable that onCleared clears. Because it is a Consumer of
 * Disposable, the model can be passed wherever RxJava expects one, such as doOnSubscribe. The
 * lifecycle callbacks are empty except onDestroy, which drops the context.
 */
package com.elmelix.unite.arch.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.event.CommonEventLiveData;
import com.elmelix.unite.arch.base.event.CommonEventRegistDispatcher;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * MVVM的基础ViewModel
 */
public class BaseViewModel extends ViewModel implements IBaseViewModel, Consumer<Disposable> {

    /**
     * 通用的key
     */
    public static final String ACTION_BACK = "actionBack";
    public static final String ACTION_LOGOUT = "actionLogout";
    public static final String KEY_ACTION = "keyAction";

    /**
     * 跳转事件参数的key
     */
    public static final class ParameterField{
        /**
         * Keys of the parameter map posted by the Class-based startActivity variants. CLASS holds
         * the target class, and BUNDLE is present only when a bundle was given.
         */
        public static String CANONICAL_NAME = "CANONICAL_NAME";
        public static String CLASS = "CLASS";
        public static String BUNDLE = "BUNDLE";
    }

    /**
     * 通用的的监听
     */
    private CommonEventLiveData commonEvent;

    /**
     * 上下文
     */
    protected Context context;

    /**
     * 生命周期所有者
     */
    private LifecycleOwner owner;

    /**
     * 界面上下文
     *
     * @param context
     */
    @Override
    public void bindContext(Context context) {
        this.context = context;
    }

    /**
     * 获取生命周期所有者
     * @return
     */
    protected LifecycleOwner getLifecycleOwner(){
        return owner;
    }

    /**
     * 获取界面上下文
     * @return
     */
    public Context getContext() {
        return context;
    }

    /**
     * 清除内存泄漏 ：管理RxJava，防止内存泄漏
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Recreates the container if it is null. It starts non-null, and clear in onCleared leaves it
     * usable, so disposables added later are still collected.
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取基础事件的监听组件
     * @return
     */
    public CommonEventLiveData getCommonEvent(){
        // Created lazily. The startActivity, onBackPressed and postEvent methods read the field
        // directly, so this getter must have run before any of them is called.
        if(commonEvent == null){
            commonEvent = new CommonEventLiveData();
        }
        return commonEvent;
    }

    /**
     * 统一封装的activity跳转
     * @param cls
     */
    public void startActivity(Class<?> cls){
        startActivity(cls,null);
    }

    /**
     * 统一封装的activity跳转
     * @param intent
     */
    public void startActivity(Intent intent){
        // postValue hands the value to the main thread, so these navigation calls may come from
        // background threads.
        commonEvent.startActivityEventByIntent.postValue(intent);
    }

    /**
     * 统一封装的activity跳转
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls,Bundle bundle){
        // Example: startActivity(SomeActivity.class, null) posts a map holding only CLASS ->
        // SomeActivity.class. With a bundle, the map also carries BUNDLE -> that bundle.
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, cls);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        commonEvent.startActivityEvent.postValue(params);
    }

    /**
     * 统一封装的activity跳转并finish
     * @param cls
     */
    public void startActivityWithFinish(Class<?> cls){
        startActivityWithFinish(cls,null);
    }

    /**
     * 统一封装的activity跳转并finish
     *
     * @param intent
     */
    public void startActivityWithFinish(Intent intent ){
        commonEvent.startActivityEventByIntentWithFinish.postValue(intent);
    }

    /**
     * 统一封装的activity跳转并finish
     * @param cls
     * @param bundle
     */
    public void startActivityWithFinish(Class<?> cls,Bundle bundle){
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, cls);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        commonEvent.startActivityEventWithFinish.postValue(params);
    }

    /**
     * 用于Activity的onBackPressed事件
     */
    public void onBackPressed(){
        // Fires the back event through call() with no payload, instead of posting a value.
        commonEvent.onBackPressedEvent.call();
    }

    /**
     * 通用的跳转事件
     * @param bundle
     */
    public void postEvent(Bundle bundle){
        commonEvent.tranformEvent.postValue(bundle);
    }

    /**
     * 显示Toast
     */
    public SingleLiveEvent<String> showToast = new SingleLiveEvent<>();

    /**
     * 显示加载框
     */
    public SingleLiveEvent<String> showLoadingDialog = new SingleLiveEvent<>();

    public BaseViewModel() {
    }

    /**
     * 对应View的`OnCreate`
     *
     * @param owner 生命周期所有者
     */
    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    /**
     * 对应View的`OnDestroy`
     *
     * @param owner
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Dropping the context on ON_DESTROY keeps this view model, which can outlive the screen,
        // from holding on to it.
        if (context != null) {
            context = null;
        }
    }

    /**
     * 对应View的`OnStart`
     *
     * @param owner
     */
    @Override
    public void onStart(LifecycleOwner owner) {

    }

    /**
     * 对应View的`OnStop`
     *
     * @param owner
     */
    @Override
    public void onStop(LifecycleOwner owner) {

    }

    /**
     * 对应View的`OnResume`
     *
     * @param owner
     */
    @Override
    public void onResume(LifecycleOwner owner) {

    }

    /**
     * 对应View的`OnPause`
     *
     * @param owner
     */
    @Override
    public void onPause(LifecycleOwner owner) {

    }

    /**
     * 对应View的`OnAny`
     *
     * @param owner
     * @param event
     */
    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }

    /**
     * The activity and fragment bases call this in bindViewModel before adding the model as an
     * observer, so getLifecycleOwner is already set when lifecycle callbacks arrive.
     */
    @Override
    public void bindLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every collected subscription but leaves the container usable.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void accept(Disposable disposable) {
        // Sends each subscription handed to this Consumer into the composite, so it is cleared
        // together with the model.
        addSubscribe(disposable);
    }

    /**
     * 注册公共事件
     * @param object
     * @param cee
     */
    public void registerCommonEventObserver(Object object , CommonEventEnum cee){
        // Delegates to CommonEventRegistDispatcher, passing this model together with the given
        // object and event kind.
        CommonEventRegistDispatcher.registerCommonEvent(object,this,cee);
    }
}
