/*
 * Plain holder pairing a push message type string with its content.
 */
package com.elmelix.thirdtaskplatform.bean;

public class PlatformPushBean {
    public String pushMessageType;
    public String pushContent;
}
