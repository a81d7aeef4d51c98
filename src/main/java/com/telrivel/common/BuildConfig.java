package com.telrivel.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.telrivel.common";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME_API = "$versionNameNum";
  public static final String DARK_SKY_API_ENDPOINT = "https://api.darksky.net";
}
