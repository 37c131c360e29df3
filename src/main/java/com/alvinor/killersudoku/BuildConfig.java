package com.alvinor.killersudoku;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvinor.killersudoku";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "1.9c";
}
