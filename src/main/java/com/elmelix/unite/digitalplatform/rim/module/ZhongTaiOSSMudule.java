/*
 * Relays sync signals from JavaScript to the SyncManager singleton. These are an upload request
 * that reports back through a promise, a setter for the syncing flag, and paired ok and failed
 * notifications for the merge and handle stages. Apart from the upload, no call returns anything
 * to JavaScript.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;

import javax.annotation.Nonnull;

public class ZhongTaiOSSMudule extends ReactContextBaseJavaModule {
    public ZhongTaiOSSMudule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiOSSMudule";
    }

    @ReactMethod
    public void uploadDataToFYOSS(Promise promise){
        // The promise resolves as soon as uploadDataToFYOSS returns, and rejects only if that call
        // throws.
        try {
            SyncManager.getInstance().uploadDataToFYOSS();
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }
    }
    @ReactMethod
    public void setLoadingState(Boolean data){
        // The flag is passed straight through without any check.
        SyncManager.getInstance().setSyncingFlag(data);
    }
    @ReactMethod
    public void FXGDataMergeOk(){
        SyncManager.getInstance().FXGDataMergeOk();
    }
    @ReactMethod
    public void FXGDataMergeFailed(){
        SyncManager.getInstance().FXGDataMergeFailed();
    }
    @ReactMethod
    public void FYDataHandleOk(){
        SyncManager.getInstance().FYDataHandleOk();
    }
    @ReactMethod
    public void FYDataHandleFailed(){
        // Calls SyncManager's FYDataHandleFiled method.
        SyncManager.getInstance().FYDataHandleFiled();
    }
    @ReactMethod
    public void FYDataMergeOk(){
        SyncManager.getInstance().FYDataMergeOk();
    }
    @ReactMethod
    public void FYDataMergeFailed(){
        SyncManager.getInstance().FYDataMergeFailed();
    }
}
