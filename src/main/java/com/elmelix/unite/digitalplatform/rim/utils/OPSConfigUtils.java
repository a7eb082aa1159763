/*
 * Two static helpers: one looks up a remote setting for the current user and this app, and the
 * other reads a setting's content as an on/off switch.
 */
package com.elmelix.unite.digitalplatform.rim.utils;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;

/**
 * Reads this app's remote (OPS) settings stored by OpsConfigManager.
 */
public class OPSConfigUtils {

    private static final String SWITCH_ON = "on";

    /**
     * The current user's setting of this app (its package name) under key, or null when there is
     * none. Runs the query on the calling thread.
     */
    public static DispositionMsgDto queryOpsValueForAppAndKeySync(String key) {
        // The row is chosen by the user name at call time, the package name and the key. After the
        // user changes, the same key can give a different row or null.
        return OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(
                UserInfoManager.getInstance().getUsername(), AppContext.getAppContext().getPackageName(), key);
    }

    /**
     * A switch is on only for the exact value "on".
     */
    public static boolean isOff(String dispositionContent) {
        // The comparison is exact and case-sensitive, so null, "ON" or "true" all count as off.
        return !SWITCH_ON.equals(dispositionContent);
    }
}
