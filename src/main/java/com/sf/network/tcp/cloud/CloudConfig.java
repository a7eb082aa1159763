/*
 * Applies JSON commands to shared network settings through the single INSTANCE. Each method reads
 * fixed keys from a JSONObject and passes the values to TcpConstantUtil.INSTANTCE or
 * FileLogFactory. If a key is missing or has the wrong type, the org.json getter throws and the
 * exception reaches the caller.
 */
package com.sf.network.tcp.cloud;

import com.sf.andlib.log.FileLogFactory;
import com.sf.network.tcp.util.TcpConstantUtil;

import java.net.InetSocketAddress;

import org.json.JSONObject;

public enum CloudConfig{
    INSTANCE;

    /**
     * The whole ipConfigJson is cached, not just the "mod" part. Its key is PREFIX, then env, then
     * name; for example, env "test" and name "pay" give PREFIX + "testpay".
     */
    public void updateIPs(JSONObject ipConfigJson) throws Exception {
        JSONObject mod = ipConfigJson.getJSONObject("mod");
        final String modName = mod.getString("name");
        final String env = mod.getString("env");
        TcpConstantUtil.INSTANTCE.putCachedInetSocketAddress(TcpConstantUtil.PREFIX + env + modName, ipConfigJson);
    }

    public boolean updateCurrentEnv(JSONObject data) throws Exception {
        String module = data.getString("name");
        String env = data.getString("env");
        return TcpConstantUtil.INSTANTCE.putCurrentEnv(module, env);
    }

    public void clearReportLog(JSONObject data) throws Exception {
        int all = data.getInt("all");
        // Only a value of exactly 1 clears the logs; any other integer leaves them untouched.
        if (all == 1) {
            FileLogFactory.clearFileLogs(null);
        }
    }

    public boolean redirectIP(JSONObject data) throws Exception{
        String ip = data.getString("ip");
        int port = data.getInt("port");
        // A port outside 0 to 65535 makes this constructor throw IllegalArgumentException before
        // any redirect happens.
        InetSocketAddress address = new InetSocketAddress(ip, port);
        return TcpConstantUtil.INSTANTCE.redirectOptimalInetSocketAddress(address);
    }
}
