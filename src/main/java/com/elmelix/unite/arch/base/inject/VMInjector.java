/*
 * Fills fields marked @VMInject in an activity or fragment with view models from the owner's
 * ViewModelProvider and then wires each one up. For every annotated field it gets or creates the
 * instance, assigns it, optionally ties it to the owner's lifecycle, gives it the owning Activity
 * as context, and registers the common events named in the annotation. Only fields declared by the
 * concrete class are scanned; superclass fields are not.
 */
package com.elmelix.unite.arch.base.inject;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.IBaseViewModel;

import java.lang.reflect.Field;

/**
 * com.elmelix.unite.arch.base.inject
 * ViewModel注解处理
 */
public class VMInjector
{
    /**
     * 反射注解获取字段值
     *
     * @param object activity or fragment
     */
    public static void inject(FragmentActivity object) throws Exception
    {
        innerInject(object);
    }


    /**
     * @param object activity or fragment
     */
    public static void inject(Fragment object) throws Exception
    {
        innerInject(object);
    }

    private static void innerInject(Object object) throws Exception
    {
        if (!(object instanceof FragmentActivity) && !(object instanceof Fragment))
        {
            return;
        }
        // If reflection fails the exception is swallowed and fields stays null, so nothing is
        // injected and no error reaches the caller.
        Field[] fields = null;
        try
        {
            fields = object.getClass().getDeclaredFields();
        }
        catch (Throwable e)
        {

        }
        if (fields != null && fields.length != 0)
        {
            int length = fields.length;
            for (int i = 0; i < length; i++)
            {
                Field field = fields[i];
                VMInject injectVM = field.getAnnotation(VMInject.class);
                if (injectVM != null)
                {
                    // Makes private annotated fields writable through reflection.
                    field.setAccessible(true);
                    // getType is the declared field type, so that type is the view model class the
                    // provider creates or returns.
                    ViewModel possibleViewModel = getViewModelProvider(injectVM.key(), object, field.getType());
                    field.set(object, possibleViewModel);
                    // The field is assigned first, so the owner already holds the view model when
                    // lifecycle, context and event binding run.
                    bindLifecycle(possibleViewModel, object, injectVM.lifecycle());
                    bindContext(possibleViewModel, object);
                    registerCommonEvent(possibleViewModel, object, injectVM.registerCommonEvent());
                }
            }
        }
    }

    private static ViewModel getViewModelProvider(String key, Object object, Class cls)
    {
        ViewModelProvider provider = null;
        if (object instanceof FragmentActivity)
        {
            provider = ViewModelProviders.of((FragmentActivity) object);
        }
        else if (object instanceof Fragment)
        {
            provider = ViewModelProviders.of((Fragment) object);
        }
        // TextUtils.isEmpty treats null and "" alike, so both use the provider's default key for
        // the class.
        if (TextUtils.isEmpty(key))
        {
            return provider.get(cls);
        }
        else
        {
            // A non-empty key gives a separate instance per key; fields keyed "a" and "b" with the
            // same class get two distinct view models in one owner.
            return provider.get(key, cls);
        }
    }

    private static void bindLifecycle(ViewModel object, Object owner, boolean isAllBind)
    {
        if (isAllBind && object instanceof BaseViewModel)
        {
            // An owner implementing ILifecycleOwner binds the view model itself and takes
            // precedence over plain lifecycle observer registration.
            if (owner instanceof ILifecycleOwner)
            {
                ((ILifecycleOwner) owner).bindViewModel(((BaseViewModel) object));
            }
            else if (owner instanceof LifecycleOwner)
            {
                ((LifecycleOwner) owner).getLifecycle().addObserver(((LifecycleObserver) object));
            }
        }
    }

    private static void bindContext(ViewModel object, Object owner)
    {
        if (object instanceof IBaseViewModel)
        {
            // A fragment supplies its host activity, so a view model injected into a fragment gets
            // the same context as one injected into that activity.
            if (owner instanceof Activity)
            {
                ((IBaseViewModel) object).bindContext((Activity) owner);
            }
            else if (owner instanceof Fragment)
            {
                ((IBaseViewModel) object).bindContext(((Fragment) owner).getActivity());
            }
        }
    }

    /**
     * 注册公共事件
     *
     * @param object          viewmodel
     * @param owner           activity or fragment
     * @param commonEventEnum 注册的事件类型枚举
     */
    private static void registerCommonEvent(ViewModel object, Object owner, CommonEventEnum commonEventEnum)
    {
        // Skips registration when the annotation asks for none, or when the owner or view model
        // lacks the types the event dispatcher needs.
        if (commonEventEnum != CommonEventEnum.none
                && owner instanceof LifecycleOwner
                && object instanceof BaseViewModel)
        {
            ((BaseViewModel) object).registerCommonEventObserver(owner, commonEventEnum);

        }
    }


    private static class InjectException extends RuntimeException
    {
        InjectException()
        {
            super("只能传入android.support.v4.app.Fragment或者android.support.v4.app.FragmentActivity及其子类");
        }
    }
}
