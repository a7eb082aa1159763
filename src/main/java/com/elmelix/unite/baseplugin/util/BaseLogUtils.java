/*
 * Thin static front for file logging: every call fetches the FileLog registered under the fixed
 * tag and forwards the message, the arguments and any throwable to the method of the same level.
 */
package com.elmelix.unite.baseplugin.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * 日志<br/>
 *
 */
public class BaseLogUtils {
	/**标签*/
	private static final String	TAG	= "BasePlugin";
	/**版本号*/
	private static String mVersionName;
	
	private BaseLogUtils(){}

	public static FileLog getFileLog() {
		return FileLogFactory.get(TAG);
	}
	
	public static void v(String msg, Object... o) {
		getFileLog().v(getVersionNameAndFormat(msg), o);
	}

	public static void d(String msg, Object... o) {
		getFileLog().d(getVersionNameAndFormat(msg), o);
	}

	public static void w(String msg, Object... o) {
		getFileLog().w(getVersionNameAndFormat(msg), o);
	}

	public static void e(String msg, Object... o) {
		getFileLog().e(getVersionNameAndFormat(msg),o);
	}

	public static void e(Throwable e, String msg, Object... o) {
		getFileLog().e(e, getVersionNameAndFormat(msg),o);
	}

	/**
	 * Uses the throwable's own message as the log text, so passing null throws before anything is
	 * logged.
	 */
	public static void e(Throwable e) {
		getFileLog().e(e, e.getMessage());
	}

	public static String getVersionNameAndFormat(String msg){
		BaseN.isEmpty(mVersionName);
		return msg;
	}
}
