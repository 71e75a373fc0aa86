package com.norlaro.shiwu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norlaro.shiwu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.3.1";
  public static final boolean ENABLE_LOGGING = false;
  public static final boolean ENABLE_DEBUG_MODE = false;
}
