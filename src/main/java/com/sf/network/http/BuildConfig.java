package com.sf.network.http;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sf.network.http";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.2";
  public static final String SDK_VERSION = "1.1.2";
  public static final String SDK_NAME = "sf-http-sdk";
}
