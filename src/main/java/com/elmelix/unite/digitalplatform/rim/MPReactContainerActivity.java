/*
 * Hosts a React Native screen: the launching Intent supplies the component name, service ID,
 * initial props and entry file, and onCreate fetches a shared ReactInstanceManager for that
 * service from MPReactNativeInstanceManager and mounts it in a ReactRootView. The lifecycle
 * callbacks pass resume, pause, destroy, new intents, activity results and back presses on to that
 * manager. Implementing the back-button handler interface lets JavaScript fall back to the normal
 * Activity back behaviour.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.elmelix.unite.artemis.util.StringUtil;

/**
 * Description：ReactNative 容器Activity <br>
 */

public class MPReactContainerActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Created in onCreate, then unmounted and set to null in onDestroy.
     */
    private ReactRootView mReactRootView;
    /**
     * Shared with other containers through MPReactNativeInstanceManager and keyed by serviceId;
     * this activity reports lifecycle events to it but never removes it from the registry.
     */
    private ReactInstanceManager mReactInstanceManager;

    //APP名称
    private String appName;

    //启动选项
    private Bundle launchOptions;

    //服务ID
    private String serviceId;

    //入口文件
    private String entryFile;
    /**
     * setLaunchOptions must run before the manager lookup because it fills serviceId, entryFile
     * and appName; a missing entry_file extra falls back to index.android.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLaunchOptions(getIntent());
        mReactRootView = new ReactRootView(this);
        if(StringUtil.isEmpty(entryFile)){
            entryFile = "index.android";
        }
        // entryFile matters only when no manager is cached for serviceId yet; an existing one is
        // returned whatever the entry file.
        mReactInstanceManager = MPReactNativeInstanceManager.getInstance().get(serviceId,entryFile);
        // appName is the JS component to run, and launchOptions become its initial props.
        mReactRootView.startReactApplication(mReactInstanceManager,appName,launchOptions);
        setContentView(mReactRootView);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        mReactInstanceManager.onNewIntent(intent);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Passing this as the back handler lets JS call invokeDefaultOnBackPressed when it does
        // not consume a back press.
        mReactInstanceManager.onHostResume(this, this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        mReactInstanceManager.onHostPause(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(mReactRootView != null){
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        // Host destroy is reported after the view is unmounted; the manager stays in the registry
        // map.
        mReactInstanceManager.onHostDestroy(this);
    }


    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While a manager exists, back presses go to JS first.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(mReactInstanceManager != null){
            mReactInstanceManager.onActivityResult(this,requestCode,resultCode,data);
        }
    }

    /**
     * 设置启动参数
     */
    public void setLaunchOptions(Intent intent) {
        // Each field is reset to null when its extra is absent, so a repeat call never keeps a
        // value from an earlier intent.
        if(intent.hasExtra("appPage")){
            appName = intent.getStringExtra("appPage");
        }else{
            appName = null;
        }
        if(intent.hasExtra("serviceId")){
            serviceId = intent.getStringExtra("serviceId");
        }else{
            serviceId = null;
        }
        if (intent.hasExtra("bundle")) {
            launchOptions = intent.getBundleExtra("bundle");
        } else {
            launchOptions = null;
        }
        if(intent.hasExtra("entry_file")){
            entryFile = intent.getStringExtra("entry_file");
        }else{
            entryFile = null;
        }
    }
}
