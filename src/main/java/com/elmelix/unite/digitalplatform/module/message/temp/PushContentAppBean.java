/*
 * Read-only launch target: the package name and the activity class name of the other app to open.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * 跳转其他应用的消息内容(pushMessageType 1002)
 */
public class PushContentAppBean {

    private String appPackageName;
    private String appActivityName;

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppActivityName() {
        return appActivityName;
    }
}
