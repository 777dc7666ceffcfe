package com.fenvabex.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvabex.princesspromnight.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomiNone";
  public static final String FLAVOR_base_version = "xiaomi";
  public static final String FLAVOR_objective_store = "none";
  public static final String APP_SCREEN_ORIENTATION = "portrait";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  public static final long BUILD_TIME = 1559211289139L;
}
