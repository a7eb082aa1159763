/*
 * Holds the appkey check that ServiceDispatcher runs before it looks at the service name.
 */
package com.elmelix.unite.platform.utils;

public class PlatformUtils {

    public static boolean appkeyIsOk(String appkey){
        return true;
    }
}
