/*
 * Stand-in for the IM SDK (not served): the vendor push settings of the SDK options (kept, not used).
 */
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String mzAppId;
    public String mzAppKey;
    public String mzCertificateName;
    public String fcmCertificateName;
    public String vivoCertificateName;
    public String oppoAppId;
    public String oppoAppKey;
    public String oppoAppSercet;
    public String oppoCertificateName;
}
