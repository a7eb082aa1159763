/*
 * Hosts a React Native screen in an AppCompatActivity by handing the work to an
 * SfReactActivityDelegate. onCreate builds the delegate from the subclass's component name and
 * launch options, then passes it the saved state. After that, the lifecycle, key, back,
 * new-intent, activity-result and permission callbacks go to the delegate. Each of these checks
 * for a null delegate, so a callback that arrives before onCreate falls back to the platform
 * behaviour or does nothing.
 */
package com.elmelix.next.core.rn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import javax.annotation.Nullable;

public abstract class SfReactActivity extends AppCompatActivity implements
        DefaultHardwareBackBtnHandler,
        PermissionAwareActivity {

    /**
     * Null until onCreate runs; every method below checks it before use.
     */
    private  SfReactActivityDelegate mDelegate; ;

    protected SfReactActivity() {
    }

    protected
    @Nullable
    String getMainComponentName() {
        return null;
    }

    /**
     * Called from createReactActivityDelegate during onCreate, so a subclass must be able to
     * supply its options, such as intent extras, that early.
     */
    protected abstract Bundle setLaunchOptions();

    protected SfReactActivityDelegate createReactActivityDelegate() {
        mDelegate = new SfReactActivityDelegate(this, getMainComponentName());
        mDelegate.setLaunchOptions(setLaunchOptions());
        return mDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = createReactActivityDelegate();
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
       if (null != mDelegate){
            mDelegate.onPause();
       }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mDelegate){
            mDelegate.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mDelegate){
            mDelegate.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mDelegate){
            mDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate gets the key first; because of ||, the platform handler runs only when the
        // delegate returns false, and it runs on its own when there is no delegate.
        return null != mDelegate ? mDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event) :  super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return null != mDelegate ? mDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event) :  super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return null != mDelegate ? mDelegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event) :  super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A true result from the delegate means the back press was handled on the React side;
        // otherwise the activity's default back handling runs.
        if (null == mDelegate || !mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Goes straight to the platform handler instead of through onBackPressed, which would hand
        // the event back to the delegate again.
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (null != mDelegate){
            if (!mDelegate.onNewIntent(intent)) {
                super.onNewIntent(intent);
            }
        }else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        // Without a delegate, the request is not passed on and the listener is not called.
        if (null != mDelegate){
            mDelegate.requestPermissions(permissions, requestCode, listener);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (null != mDelegate){
            mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected final ReactNativeHost getReactNativeHost() {
        // Both accessors return null before onCreate has created the delegate.
        return null != mDelegate ? mDelegate.getReactNativeHost() :  null;
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return null != mDelegate ? mDelegate.getReactInstanceManager() :  null;
    }

    protected final void loadApp(String appKey) {
        if (null != mDelegate){
            mDelegate.loadApp(appKey);
        }
    }
}
