package com.telrivel.ramonitor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrivel.ramonitor";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 87;
  public static final String VERSION_NAME = "4.87";
  // Field from build type: release
  public static final String API_ENDPOINT = "https://dashboard.app-service.example/rheumatoid/v2/";
  // Field from build type: release
  public static final String DASHBOARD = "https://dashboard.app-service.example/login";
  // Field from build type: release
  public static final boolean CRASH_MODE = true;
  // Field from build type: release
  public static final String PDF_API_ENDPOINT = "https://pdf.app-service.example/get?access-token=";
  // Field from build type: release
  public static final String PDF_NOTES_ENDPOINT = "https://pdf.app-service.example/notes-pdf?access-token=";
}
