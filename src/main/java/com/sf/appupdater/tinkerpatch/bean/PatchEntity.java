/*
 * Plain mutable record of an APK's version and one patch's details: version codes for the server,
 * local and loaded copies, plus name, message, file path and md5 text. HotFixTool reads it from
 * the status manager, sets the local path and server version code, and saves it back. Unset int
 * fields read as 0 and unset strings as null.
 */
package com.sf.appupdater.tinkerpatch.bean;

public class PatchEntity {

	private String	apkVersionName;
	private int		apkVersionCode;
	/**
	 * The server version is the one HotFixTool.loadPatch(Context, String, int) writes here.
	 */
	private int		patchServerVersionCode;
	private int		patchLocalVersionCode;
	/**
	 * Kept apart from the server and local codes so each of the three stages can be recorded on
	 * its own.
	 */
	private int		patchLoadedVersionCode;
	private String	patchVersionName;
	private String	patchMessage;
	/**
	 * Filled by HotFixTool with the path handed to Tinker.
	 */
	private String	localPath;
	/**
	 * Held as plain text, and nothing in this class checks its format.
	 */
	private String	md5;

	public String getApkVersionName() {
		return apkVersionName;
	}

	public void setApkVersionName(String apkVersionName) {
		this.apkVersionName = apkVersionName;
	}

	public int getApkVersionCode() {
		return apkVersionCode;
	}

	public void setApkVersionCode(int apkVersionCode) {
		this.apkVersionCode = apkVersionCode;
	}

	public int getPatchServerVersionCode() {
		return patchServerVersionCode;
	}

	public void setPatchServerVersionCode(int patchServerVersionCode) {
		this.patchServerVersionCode = patchServerVersionCode;
	}

	public int getPatchLocalVersionCode() {
		return patchLocalVersionCode;
	}

	public void setPatchLocalVersionCode(int patchLocalVersionCode) {
		this.patchLocalVersionCode = patchLocalVersionCode;
	}

	public String getPatchVersionName() {
		return patchVersionName;
	}

	public void setPatchVersionName(String patchVersionName) {
		this.patchVersionName = patchVersionName;
	}

	public String getPatchMessage() {
		return patchMessage;
	}

	public void setPatchMessage(String patchMessage) {
		this.patchMessage = patchMessage;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public int getPatchLoadedVersionCode() {
		return patchLoadedVersionCode;
	}

	public void setPatchLoadedVersionCode(int patchLoadedVersionCode) {
		this.patchLoadedVersionCode = patchLoadedVersionCode;
	}

	/**
	 * Lists every field, with string values in single quotes; a null string prints as 'null', so
	 * apkVersionName unset gives apkVersionName='null'.
	 */
	@Override
	public String toString() {
		return "PatchEntity{" +
				"apkVersionName='" + apkVersionName + '\'' +
				", apkVersionCode=" + apkVersionCode +
				", patchServerVersionCode=" + patchServerVersionCode +
				", patchLocalVersionCode=" + patchLocalVersionCode +
				", patchLoadedVersionCode=" + patchLoadedVersionCode +
				", patchVersionName='" + patchVersionName + '\'' +
				", patchMessage='" + patchMessage + '\'' +
				", localPath='" + localPath + '\'' +
				", md5='" + md5 + '\'' +
				'}';
	}
}
