/*
 * Static logging front end that writes to the file log tagged "Recorder". Every level first passes
 * the message through CbuLogUtil.getVersionNameAndFormat, then hands it and the format arguments
 * to FileLog.
 */
package com.elmelix.unite;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class RecorderLogUtils {
	private static final String TAG = "Recorder";

	/**
	 * Private so the class is used only through its static methods.
	 */
	private RecorderLogUtils() {

	}

	public static FileLog getFileLog() {
		return FileLogFactory.get(TAG);
	}

	public static void v(String msg, Object... args) {
		getFileLog().v(CbuLogUtil.getVersionNameAndFormat(msg), args);
	}

	public static void d(String msg, Object... args) {
		getFileLog().d(CbuLogUtil.getVersionNameAndFormat(msg), args);
	}

	public static void w(String msg, Object... args) {
		getFileLog().w(CbuLogUtil.getVersionNameAndFormat(msg), args);
	}

	public static void e(String msg, Object... args) {
		getFileLog().e(CbuLogUtil.getVersionNameAndFormat(msg), args);
	}

	public static void e(Throwable throwable, String msg, Object... args) {
		getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(msg), args);
	}

	public static void e(Throwable throwable) {
		// Uses the throwable's own message as the log text, which can be null.
		getFileLog().e(throwable, throwable.getMessage());
	}


}
