/*
 * Mutable holder filled through setters. Each field stays null or false until set, and the name
 * can be written but has no getter here.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.net.Uri;

/**
 * The notification channel a push message is shown on (id, name, vibration, sound).
 */
public class ChannelBean {

    private String channelId;
    private String channelName;
    private boolean vibrate;
    /**
     * Returned as set, including null when no sound was given.
     */
    private Uri soundUri;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public Uri getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(Uri soundUri) {
        this.soundUri = soundUri;
    }
}
