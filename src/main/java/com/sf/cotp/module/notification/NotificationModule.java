/*
 * Exposes notification posting to JavaScript under the module name "NotificationModule":
 * sendNotification turns the JS map into a Bundle and hands it to NotificationHelper. The badge
 * method accepts a number and does nothing.
 */
package com.sf.cotp.module.notification;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class NotificationModule extends ReactContextBaseJavaModule {


  public static final String TAG = "NotificationModule";

  private Context mContext;

  public NotificationModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // Keeps the application context, which the helper uses for system services, icons and intents.
    mContext = reactContext.getApplicationContext();
  }

  @Override
  public String getName() {
    return TAG;
  }

  @ReactMethod
  public void setApplicationIconBadgeNumber(int number) {
  }

  @ReactMethod
  public void sendNotification(ReadableMap map) {
    synchronized (NotificationModule.class) {
      // The bundle's keys are the JS map's keys, so JavaScript must send title, message,
      // messageId, notificationType and pushId.
      Bundle bundle = Arguments.toBundle(map);
      NotificationHelper.sendNotification(mContext, bundle);
    }
  }

}
