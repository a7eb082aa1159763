/*
 * Carries one push notification's fields from a React Native bundle, through a PendingIntent as a
 * Parcelable, and back out to JavaScript as a native map. The Bundle constructor gives each
 * instance the next value of a static counter, and that value is later used as the system
 * notification id. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them, so the two must change together.
 */
package com.sf.cotp.module.notification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.react.bridge.WritableNativeMap;
import com.sf.cotp.utils.log.Logger;

public class NotificationAttributes implements Parcelable{
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String MESSAGE_ID_KEY = "messageId";
    public static final String NOTIFICATION_TYPE_KEY = "notificationType";
      public static final String PUSH_ID = "pushId";
    public static final String NOTIFY_ID = "notifyId";

    protected static final Logger SFLog = Logger.getLogger();
    public String messageId = "0";

    public String pushId = "";

    public String title = "";

    public String message = "";

    public String pushType = "0";

    public int notifyId = 0;

    public static int notifyIdCount = 0;


    public NotificationAttributes(Bundle bundle) {
        try {
            // Concatenating with a null value gives the text "null", so a missing key stores
            // "null" rather than the field's default: a bundle without messageId yields messageId
            // "null".
            messageId = "" + bundle.get(MESSAGE_ID_KEY);
            title = bundle.get(TITLE_KEY) + "";
            message = bundle.get(MESSAGE_KEY) + "";
            pushType = "" + bundle.get(NOTIFICATION_TYPE_KEY);
            pushId = bundle.get( PUSH_ID) + "";
            // Post-increment takes the current counter value and then advances it, so the first
            // instance gets id 0 and the next gets 1; the count restarts at 0 in each new process.
            // If an earlier get throws, the catch leaves this id at 0 and the counter unchanged.
            notifyId = notifyIdCount++;
            SFLog.e("NotificationAttributes", "pushType=" + pushType);
        } catch (Exception e) {
            SFLog.e("NotificationAttributes", e.getMessage());
        }
    }


    /**
     * Rebuilds the object from a parcel; the read order must match writeToParcel exactly, or
     * values land in the wrong fields.
     */
    protected NotificationAttributes(Parcel in) {
        messageId = in.readString();
        title = in.readString();
        message = in.readString();
        pushType = in.readString();
        pushId = in.readString();
        notifyId = in.readInt();

    }

    /**
     * Parcelable needs this static creator so that getParcelableExtra can rebuild the attributes
     * from the intent.
     */
    public static final Creator<NotificationAttributes> CREATOR = new Creator<NotificationAttributes>() {
        @Override
        public NotificationAttributes createFromParcel(Parcel in) {
            return new NotificationAttributes(in);
        }

        @Override
        public NotificationAttributes[] newArray(int size) {
            return new NotificationAttributes[size];
        }
    };


    /**
     * Reads from the argument rather than this, using the same keys the bundle arrived with, plus
     * notifyId as an int.
     */
    public WritableNativeMap toNativeMap(NotificationAttributes att) {
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString(MESSAGE_KEY, att.message);
        writableNativeMap.putString(TITLE_KEY, att.title);
        writableNativeMap.putString(NOTIFICATION_TYPE_KEY, att.pushType);
        writableNativeMap.putString(MESSAGE_ID_KEY, "" + att.messageId);
        writableNativeMap.putString(PUSH_ID, "" + att.pushId);
        writableNativeMap.putInt(NOTIFY_ID, att.notifyId);
        return writableNativeMap;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor above.
        dest.writeString(messageId);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(pushType);
        dest.writeString(pushId);
        dest.writeInt(notifyId);
    }

}
