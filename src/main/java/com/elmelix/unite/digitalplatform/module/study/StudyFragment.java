/*
 * Fragment that embeds the "fhdApp" React Native app in a container view, but only for users whose
 * courier info marks them as front employees. Other users see only the logo text. The root view
 * and the shared instance manager are created in onCreateView. The pause, resume and destroy
 * callbacks, and hide and show changes, are forwarded to that manager so the React host follows
 * the fragment's visibility. onDetach unmounts the React application. The employee flag is read
 * fresh from UserInfoManager on every lifecycle call rather than stored.
 */
package com.elmelix.unite.digitalplatform.module.study;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class StudyFragment extends RxFragment {
    private FrameLayout rootView;
    private TextView logoText;
    private FrameLayout rnContainer;
    /**
     * Created only for front employees, released in onDetach.
     */
    private ReactRootView mReactRootView;
    /**
     * Taken from the shared MPReactNativeInstanceManager rather than owned by this fragment, so it
     * may outlive the fragment.
     */
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Package info for the service, used only to read the registry name passed to
     * startReactApplication.
     */
    private ReactNativeInfoObject reactNativeObject;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied when the view is built.
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_study_xiaomifeng, null);
        logoText = (TextView) rootView.findViewById(R.id.logo_text);
        rnContainer = (FrameLayout) rootView.findViewById(R.id.rn_container);
        // mReactInstanceManager is set only on this branch, and stays null when the package is not
        // installed. Every later lifecycle method repeats the same check and skips a null manager.
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {//判断是不是前台员工,如果是的话显示学习页面
            mReactRootView = new ReactRootView(getActivity());
            // Looked up by the service id and the "index.android" bundle name, the same id that
            // CheckFHDUtils uses for package lookups.
            mReactInstanceManager = MPReactNativeInstanceManager.getInstance().get(CheckFHDUtils.FHD_SERVICE_ID, "index.android");
            reactNativeObject = ReactNativeManager.getInstance().getReactNative(CheckFHDUtils.FHD_SERVICE_ID);
            // The React root view fills the container, laying out over whatever else the container
            // holds.
            rnContainer.addView(mReactRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            // These props are passed to the React Native app: the tab route name and the "Tab"
            // start page. The module name comes from the installed package info, so the app is
            // started only when that info exists.
            bundle.putString("routeName", CheckFHDUtils.FHD_TAB_ROUTER_NAME);
            bundle.putString("startPage", "Tab");
            if (reactNativeObject != null) {
                mReactRootView.startReactApplication(mReactInstanceManager, reactNativeObject.getAppRegistryName(), bundle);
            }
        }
        return rootView;
    }

    private void jumpXmfPage(ReactRootView mReactRootView) {
        Bundle bundle = new Bundle();
        bundle.putString("routeName", "NewStudyTabComponent");

        mReactRootView.startReactApplication(mReactInstanceManager, "xgzs", bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both conditions guard the call: the employee flag may differ from the one seen at
        // creation, and the manager is null when no React view was set up.
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp() && mReactInstanceManager != null) {//判断是不是前台员工,如果是的话显示学习页面
            mReactInstanceManager.onHostPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp() && mReactInstanceManager != null) {//判断是不是前台员工,如果是的话显示学习页面
            // The logo is hidden only while the React app is being resumed, so non-employees, or a
            // fragment with no manager, keep the logo visible.
            logoText.setVisibility(View.GONE);
            mReactInstanceManager.onHostResume(getActivity());
        } else {
            logoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp() && mReactInstanceManager != null) {//判断是不是前台员工,如果是的话显示学习页面
            mReactInstanceManager.onHostDestroy(getActivity());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the field after unmounting keeps a second detach from unmounting again.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // With no manager, the method returns before touching the logo, so its visibility stays as
        // the last onResume left it.
        if (mReactInstanceManager == null) {
            return;
        }
        // Fragments switched by hide and show do not get onPause or onResume, so the host pause
        // and resume are forwarded here instead.
        if (hide) {
            if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {//判断是不是前台员工,如果是的话显示学习页面
                mReactInstanceManager.onHostPause(getActivity());
            }
        } else {
            if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {//判断是不是前台员工,如果是的话显示学习页面
                mReactInstanceManager.onHostResume(getActivity());
                logoText.setVisibility(View.GONE);
            } else {
                logoText.setVisibility(View.VISIBLE);
            }
        }
    }
}
