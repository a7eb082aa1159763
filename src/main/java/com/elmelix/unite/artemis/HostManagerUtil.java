/*
 * Resolves server base addresses by key. getHost checks a Java system property of the key's name
 * first. It falls back to the settings file, which is loaded once from assets and cached. The many
 * named getters are fixed keys over getHost: most map to the backend key and the CAS login ones to
 * the CAS key.
 */
package com.elmelix.unite.artemis;

import android.content.Context;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.business.base.AppContext;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址：取自应用的设置文件assets/hosts.properties（host.http 后台接口，host.cas CAS登录，
 * host.push 推送长连接），每一项可以用同名的Java系统属性覆盖。
 */
public class HostManagerUtil {
    public static final String KEY_HTTP = "host.http";
    public static final String KEY_CAS = "host.cas";
    public static final String KEY_PUSH = "host.push";
    private static final String HOSTS_FILE = "hosts.properties";

    private static Properties sHosts;

    /** The host set under key: the system property of that name, else the settings file's entry. */
    public static String getHost(String key) {
        String value = System.getProperty(key);
        if (value != null && value.length() > 0) {
            return value;
        }
        // A key found in neither place yields "" rather than null.
        return settings().getProperty(key, "");
    }

    /**
     * Synchronized so that concurrent first calls load the file only once.
     */
    private static synchronized Properties settings() {
        if (sHosts != null) {
            return sHosts;
        }
        // Uses AppContext's context when it has one, otherwise BaseAppContext's.
        Context context = AppContext.getAppContext() != null ? AppContext.getAppContext() : BaseAppContext.getAppContext();
        Properties hosts = new Properties();
        // Without any context, an empty set is returned but not cached, so a later call retries
        // once a context exists.
        if (context == null) {
            return hosts;
        }
        try (InputStream in = context.getAssets().open(HOSTS_FILE)) {
            hosts.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sHosts = hosts;
        return hosts;
    }

    public static String getHostHttpHost() {
        return getHost(KEY_HTTP);
    }

    public static String getXiaoMiFengHost() {
        return getHost(KEY_HTTP);
    }

    public static String getHostH5ThirdPartHost() {
        return getHost(KEY_HTTP);
    }

    public static String getRdmsLoginHost() {
        return getHost(KEY_HTTP);
    }

    public static String getHostNewFileNetwork() {
        return getHost(KEY_HTTP);
    }

    public static String getHostScanMePickupHost() {
        return getHost(KEY_HTTP);
    }

    public static String getCCPSignHost() {
        return getHost(KEY_HTTP);
    }

    public static String getHostLogUploadHost() {
        return getHost(KEY_HTTP);
    }

    public static String getHostServiceDbUpdateHost() {
        return getHost(KEY_HTTP);
    }

    /** The service the CAS tickets are issued for: the backend itself. */
    public static String getHostForCasLoginSystem() {
        return getHost(KEY_HTTP);
    }

    public static String getHostForCasLogin() {
        return getHost(KEY_CAS);
    }

    public static String getHostForCasLoginNew() {
        return getHost(KEY_CAS);
    }

    /** No chat app key is set in this app's settings. */
    public static String getChatAppKey() {
        return "";
    }
}
