package com.sf.shiva.oms.csm.utils.common.utils;

public final class StringUtils {
	private StringUtils() {
	}

	public static boolean isBlank(CharSequence cs) {
		if (cs == null) {
			return true;
		}
		for (int i = 0; i < cs.length(); i++) {
			if (!Character.isWhitespace(cs.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(CharSequence cs) {
		return !isBlank(cs);
	}
}
