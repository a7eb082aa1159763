/*
 * Stand-in for the IM SDK (not served): the private server addresses of the SDK options.
 */
package com.netease.nimlib.sdk;

/**
 * This class is empty here; the SDK's ServerAddresses carries the address fields.
 */
public class ServerAddresses {
}
