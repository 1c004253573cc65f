package com.evsanor.pressreader.android.core.composer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ADD_ADVERTISEMENT = false;
  public static final boolean ADD_APPSFLYER = false;
  public static final boolean ADD_COMSCORE = false;
  public static final boolean ADD_GALREREL = false;
  public static final boolean ADD_TREASURE_DATA = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evsanor.pressreader.android.core.composer";
  public static final String BUILD_TYPE = "release";
}
