package com.sf.receiver;

/**
 * Holder type for the Wi-Fi handling a network receiver keeps (the message module's receiver
 * holds one; none of its members are used).
 */
public class WifiManageClass {
}
