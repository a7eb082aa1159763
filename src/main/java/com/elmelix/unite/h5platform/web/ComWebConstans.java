/*
 * Collects the intent extra keys and action names that ComWebManager and MaterialWebManager write
 * into their launch intents, so each extra is put and read under one shared string.
 */
package com.elmelix.unite.h5platform.web;

public class ComWebConstans {

    public static final String TITLENAME = "titleName";
    public static final String PARAM = "param";
    public static final String SERVICEID = "serviceId";
    public static final String XVERSION = "Xversion";
    public static final String LOCALHTML = "local_html";
    public static final String CANBACK = "canback";
    public static final String ADDPARAM = "add_param";
    public static final String USERINFO = "userInfo";
    public static final String INDEPENDENTRESOURCE = "independentResource";
    public static final String HOSTURL = "hostUrl";
    public static final String TITLERIGHTTEXT = "titleRightText";
    public static final String JSINTERFACE = "jsinterface";
    public static final String NEEDPRINTER = "need_printer";
    public static final String FINISH_SHOWTITLE = "finish_show_title";



    /**
     * MaterialWebManager writes this instead of a null string, so none of its string extras are
     * ever null.
     */
    public static final String EMPTY = "";
    /**
     * MaterialWebManager uses this as its intent action, so its target is resolved by action
     * rather than by class.
     */
    public static final String ACTION_MATERIALWEBACTIVITY = "com.elmelix.unite.h5platform.activity.MaterialWebActivity";
    public static final String ACTION_WEBVIEWACTIVITY = "com.elmelix.unite.h5platform.activity.WebViewActivity";
    public static final String ACTION_DIALOG = "action_dialog";

    public static final String ACTION_DIALOGWEBACTIVITY = "com.elmelix.unite.h5platform.activity.DialogWebActivity";

    /**
     * Fields in an interface are implicitly public static final, so APPVERSION works as a plain
     * constant.
     */
    public interface ServiceId {
        String APPVERSION = "APP_VERSION_DESC";
    }
}
