/*
 * Mutable static flags with defaults "all" and false.
 */
package com.sf.appupdater.tinkerpatch.app;

public class BuildInfo {

	public static String	PLATFORM	= "all";
	public static boolean	DEBUG		= false;

}
