/*
 * Static logging helper for the crash tag: every call looks up the FileLog from FileLogFactory
 * afresh and hands format and arguments over unchanged, with no CbuLogUtil step.
 */
package com.elmelix.next.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class CrashLogUtils {
	private static final String TAG = "crash";
	
	private CrashLogUtils() {
	}

	public static FileLog getFileLog() {
		return FileLogFactory.get(TAG);
	}

	public static void v(String format, Object... args) {
		getFileLog().v(format, args);
	}

	public static void d(String format, Object... args) {
		getFileLog().d(format, args);
	}

	public static void w(String format, Object... args) {
		getFileLog().w(format, args);
	}

	public static void e(String format, Object... args) {
		getFileLog().e(format, args);
	}

	public static void e(Throwable throwable, String format, Object... args) {
		getFileLog().e(throwable, format, args);
	}
	
	/**
	 * The throwable and callerDepth go to FileLog.logWithCaller as given; this class does not
	 * check or adjust the depth.
	 */
	public static void logWithCaller(Throwable throwable, int callerDepth, String format, Object... args) {
		getFileLog().logWithCaller(throwable, callerDepth, format, args);
	}
}
