/*
 * Adapts TimeOutDns to OkHttp's Dns interface, so OkHttp's lookups are bounded by that timeout,
 * and logs every resolved address for each hostname. A single shared instance is created eagerly.
 */
package com.sf.network.http.fallback;

import com.sf.NetLogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class OKHttp3Dns implements Dns {

    private static final OKHttp3Dns instance = new OKHttp3Dns();

    public static OKHttp3Dns getInstance(){
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Failures and timeouts surface here as UnknownHostException before any logging, so the
        // loop below only sees a non-empty list.
        List<InetAddress> result = TimeOutDns.getInstance().lookup(hostname);
        NetLogUtils.d("OKHttp3Dns-----lookup-----start----->hostname: %s\n ",hostname);

        for (InetAddress item : result){
            NetLogUtils.d("OKHttp3Dns-----lookup----->\n hostname: %s\n getAddress(): %s\n getCanonicalHostName(): %s\n getHostAddress(): %s\n getHostName(): %s\n "
                    ,hostname
                    ,item.toString()
                    ,item.getCanonicalHostName()
                    ,item.getHostAddress()
                    ,item.getHostName());
        }
        NetLogUtils.d("OKHttp3Dns-----lookup-----end----->hostname: %s\n ",hostname);
        return result;
    }
}
