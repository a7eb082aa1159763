/*
 * Holds host and port settings as mutable static strings shared across the process; each is null
 * until some code assigns it.
 */
package com.sf.network.tcp.config;

public class IpListConfig {

	/**
	 * 域名
	 */
	public static String Domain_Host;
	/**
	 * 电信ip
	 */
	public static String Telecom_Host;
	/**
	 * 联通ip
	 */
	public static String Unicom_Host;
	
	/**
	 * 移动ip
	 */
	public static String ChinalMobile_Host;
	
	/**
	 * 端口号
	 */
	public static String Ports;

    public static String Cap_Host;
	
	
}
