/*
 * Connects a view model's CommonEventLiveData channels to an activity or fragment so that requests
 * posted by the view model run on the screen. The public entry point picks which channels to
 * observe from the enum, and each private method adds one observer tied to the owner's lifecycle.
 * Every observer handles BaseActivity and BaseFragment separately: a fragment starts activities
 * itself but sends back-press and finish calls to its host activity. Owners that are
 * LifecycleOwners but neither base type are observed, yet their events do nothing.
 */
package com.elmelix.unite.arch.base.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;

import java.util.Map;

/**
 * 注册创建观察管事件
 */
public class CommonEventRegistDispatcher
{
    /**
     * 注解处理总入口
     *
     * @param obj             activity或者fragment
     * @param baseViewModel   viewmodel
     * @param commonEventEnum 注册的事件类型
     */
    public static void registerCommonEvent(Object obj, BaseViewModel baseViewModel, CommonEventEnum commonEventEnum)
    {

        // All observe calls below cast obj to LifecycleOwner, so anything else is dropped here
        // before any registration happens.
        if (!(obj instanceof LifecycleOwner))
        {
            return;
        }
        // Enum values with no case here, such as none, register nothing.
        switch (commonEventEnum)
        {
            // Registers all six channels, one observer each; calling this twice for the same owner
            // adds a second set of observers.
            case all:
                registerStartActivityEvent(baseViewModel, obj);
                registerStartActivityByIntent(baseViewModel, obj);
                registerStartActivityEventWithFinish(baseViewModel, obj);
                registerStartActivityByIntentWithFinish(baseViewModel, obj);
                registerBackPressedEvent(baseViewModel, obj);
                registerTranformEvent(baseViewModel, obj);
                break;
            case startActivity:
                registerStartActivityEvent(baseViewModel, obj);
                break;
            case startActivityByIntent:
                registerStartActivityByIntent(baseViewModel, obj);
                break;
            case backPressed:
                registerBackPressedEvent(baseViewModel, obj);
                break;
            case tranform:
                registerTranformEvent(baseViewModel, obj);
                break;
            case startActivityWithFinish:
                registerStartActivityEventWithFinish(baseViewModel, obj);
                break;
            case startActivityByIntentWithFinish:
                registerStartActivityByIntentWithFinish(baseViewModel, obj);
                break;
        }
    }

    private static void registerStartActivityEvent(BaseViewModel baseViewModel, final Object obj)
    {
        // The observer is bound to obj's lifecycle, so it stops receiving events once that
        // activity or fragment is destroyed.
        baseViewModel.getCommonEvent().getStartActivityEvent().observe((LifecycleOwner) obj, new Observer<Map<String, Object>>()
        {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onChanged(@Nullable Map<String, Object> params)
            {
                Log.v("AndroidTest", "getStartActivityEvent");
                // The map is expected to carry the target class under ParameterField.CLASS and an
                // optional Bundle under ParameterField.BUNDLE; a missing key yields null for that
                // value.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                // Activity is checked first, so each owner takes exactly one of the two paths.
                if (obj instanceof BaseActivity)
                {
                    ((BaseActivity) obj).startActivity(clz, bundle);
                }
                else if (obj instanceof BaseFragment)
                {
                    ((BaseFragment) obj).startActivity(clz, bundle);
                }
            }
        });
    }

    private static void registerBackPressedEvent(BaseViewModel baseViewModel, final Object obj)
    {
        // The Void channel carries no data; only the fact that a value was posted matters.
        baseViewModel.getCommonEvent().getOnBackPressedEvent().observe((LifecycleOwner) obj, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void unused)
            {
                Log.v("AndroidTest", "getOnBackPressedEvent");
                // For a fragment the host activity's onBackPressed runs, so the back press applies
                // to the whole screen, not only the fragment.
                if (obj instanceof BaseActivity)
                {
                    ((BaseActivity) obj).onBackPressed();
                }
                else if (obj instanceof BaseFragment)
                {
                    ((BaseFragment) obj).getActivity().onBackPressed();
                }
            }
        });
    }

    private static void registerTranformEvent(BaseViewModel baseViewModel, final Object obj)
    {
        baseViewModel.getCommonEvent().getTranformEvent().observe((LifecycleOwner) obj, new Observer<Bundle>()
        {
            @Override
            public void onChanged(@Nullable Bundle bundle)
            {
                Log.v("AndroidTest", "getTranformEvent");
                // The Bundle goes unchanged to the owner's eventOccur, leaving its meaning to each
                // screen.
                if (obj instanceof BaseActivity)
                {
                    ((BaseActivity) obj).eventOccur(bundle);

                }
                else if (obj instanceof BaseFragment)
                {
                    ((BaseFragment) obj).eventOccur(bundle);

                }
            }
        });
    }

    private static void registerStartActivityByIntent(BaseViewModel baseViewModel, final Object obj)
    {
        // A raw Observer is used, so the value arrives as Object and is cast to Intent in each
        // branch.
        baseViewModel.getCommonEvent().getStartActivityEventByIntent().observe((LifecycleOwner) obj, new Observer()
        {
            @Override
            public void onChanged(@Nullable Object intent)
            {
                Log.v("AndroidTest", "getStartActivityEventByIntent");
                // The Intent is passed through as is; its target and flags are set by whoever
                // posts it.
                if (obj instanceof BaseActivity)
                {
                    ((BaseActivity) obj).startActivity((Intent) intent);
                }
                else if (obj instanceof BaseFragment)
                {
                    ((BaseFragment) obj).startActivity((Intent) intent);
                }
            }
        });
    }

    private static void registerStartActivityEventWithFinish(BaseViewModel baseViewModel, final Object obj)
    {
        baseViewModel.getCommonEvent().getStartActivityEventWithFinish().observe((LifecycleOwner) obj, new Observer<Map<String, Object>>()
        {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onChanged(@Nullable Map<String, Object> params)
            {
                Log.v("AndroidTest", "registerStartActivityEventWithFinish");
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                // The launch is requested before finish, so the current screen closes only after
                // the new activity has been asked for.
                if (obj instanceof BaseActivity)
                {
                    ((BaseActivity) obj).startActivity(clz, bundle);
                    ((BaseActivity) obj).finish();
                }
                else if (obj instanceof BaseFragment)
                {
                    ((BaseFragment) obj).startActivity(clz, bundle);
                    ((BaseFragment) obj).getActivity().finish();
                }
            }
        });
    }

    private static void registerStartActivityByIntentWithFinish(BaseViewModel baseViewModel, final Object obj)
    {
        baseViewModel.getCommonEvent().getStartActivityEventByIntentWithFinish().observe((LifecycleOwner) obj, new Observer()
        {
            @Override
            public void onChanged(@Nullable Object intent)
            {
                Log.v("AndroidTest", "registerStartActivityByIntentWithFinish");
                // As with the class-based variant, a fragment finishes its host activity, which
                // also removes every other fragment in it.
                if (obj instanceof BaseActivity)
                {
                    ((BaseActivity) obj).startActivity((Intent) intent);
                    ((BaseActivity) obj).finish();
                }
                else if (obj instanceof BaseFragment)
                {
                    ((BaseFragment) obj).startActivity((Intent) intent);
                    ((BaseFragment) obj).getActivity().finish();
                }
            }
        });
    }
}
