/*
 * Keeps a connect timeout per URL in a process-wide ConcurrentHashMap. increaseConnectTime stores
 * the given value plus 3, capped at 16. getConnectTime returns 0 for an empty or unknown URL, and
 * remove drops the entry.
 */
package com.elmelix.unite.business.base.bean;

import android.text.TextUtils;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.concurrent.ConcurrentHashMap;

public class DynTimeoutBean {
    public static final ConcurrentHashMap<String,Integer> timeContainer = new ConcurrentHashMap<String,Integer>();

    public static void remove(String url){
        timeContainer.remove(url);
    }

    public static void increaseConnectTime(String url,int connectTimeout){
        // Examples: 10 gives 13, 12 gives 15, and 13 or more gives 16. The log shows the value
        // passed in, not the stored one.
        if(connectTimeout < 13){
            timeContainer.put(url,connectTimeout + 3);
        }else{
            timeContainer.put(url,16);
        }
        BusinessLogUtils.d("DynTimeoutBean-----\n url: %s\n connectTime: %d s\n ",url,connectTimeout);
    }

    public static int getConnectTime(String url){
        if(TextUtils.isEmpty(url) || !timeContainer.containsKey(url)){
            return 0;
        }
        Integer connectTime = timeContainer.get(url);
        return connectTime == null ? 0 : connectTime;
    }
}
