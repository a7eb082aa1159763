/*
 * Builds a prefix of brand, model, OS release and app version name once, then puts it in front of
 * each log format string.
 */
package com.elmelix.unite.business.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;

public final class CbuLogUtil {

	private CbuLogUtil() {
		super();
	}

	/**
	 * Filled on first use and reused; if the package lookup fails it stays null and is tried again
	 * on the next call.
	 */
	private static String mVersionName;

	public static String getVersionNameAndFormat(String format) {
		if (StringUtils.isEmpty(mVersionName)) {
			try {
				mVersionName = "[" + Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE + ","
						+ AppContext.getAppContext().getPackageManager()
                        .getPackageInfo(AppContext.getAppContext().getPackageName(), 0).versionName + "] ";
			} catch (PackageManager.NameNotFoundException e) {
				// The one-argument e overload does not add the prefix, so logging here does not
				// call back into this method.
				BusinessLogUtils.e(e);
			}
		}
		return mVersionName + format;
	}

}
