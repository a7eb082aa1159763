/*
 * Stand-in for the IM SDK (not served): the SDK options (kept, not used by the stand-in).
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public boolean sessionReadAck;
    public boolean animatedImageThumbnailEnabled;
    public boolean asyncInitSDK;
    public boolean reducedIM;
    public boolean checkManifestConfig;
    public boolean enableTeamMsgAck;
    public boolean shouldConsiderRevokedMessageUnreadCount;
    public ServerAddresses serverConfig;
    public MixPushConfig mixPushConfig;
    public String loginCustomTag;
    public boolean useXLog;
    public boolean notifyStickTopSession;
}
