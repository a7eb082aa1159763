/*
 * Walks all network interfaces and their addresses in the order the system lists them, and returns
 * the first usable IPv4 address as text.
 */
package com.elmelix.unite.digitalplatform.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own network address.
 */
public class IpUtil {

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "" when there is
     * none.
     */
    public static String getIPAddress() {
        try {
            // getNetworkInterfaces can return null when there are no interfaces. Collections.list
            // then throws NullPointerException, which is caught below, and "" is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device that has only IPv6 addresses gets
                    // "".
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            DigitalplatformLogUtils.e(e);
        }
        return "";
    }
}
