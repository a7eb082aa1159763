/*
 * Fixed settings for face requests: an on switch, a token placeholder, a group code, and the key
 * names for request bodies and headers in Params. isDebug and log are fixed stubs.
 */
package com.elmelix.unite.comuser.module.face;

public class FaceConfig {

	public static final boolean SWITCH_FACE = true;

	public static final String FACE_TOKEN = "YOUR_FACE_TOKEN";

	public static final String GROUP_DT = "DXG";

	/**
	 * Always returns false, so any branch gated on it stays off.
	 */
	public static boolean isDebug() {
		return false;
	}

	/**
	 * The body is empty, so calls produce no output.
	 */
	public static void log(String tag, String message) {
	}

	/**
	 * Key names for the fields of face request bodies and headers.
	 */
	public static class Params {

		public static final String BODY_USERID = "userId";

		public static final String BODY_GROUP_CODE = "groupCode";

		public static final String BODY_USER_NAME = "userName";

		public static final String BODY_IMAGE = "image";

		public static final String BODY_NEED_IMAGE = "needImage";

		public static final String HEADER_ACTION = "sffrAction";

		public static final String HEADER_VERSION = "sffrVersion";

		public static final String HEADER_TOKEN = "sffrToken";
	}

}
