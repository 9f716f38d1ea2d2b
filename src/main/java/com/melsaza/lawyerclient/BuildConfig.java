package com.melsaza.lawyerclient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melsaza.lawyerclient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 32317;
  public static final String VERSION_NAME = "3.2.317";
  public static final boolean BEAT = false;
  public static final String URL_PROPERTIES = "url.properties";
  public static final int ENV_TYPE = 2;
}
