package jp.lanmenex.rfp.android.sdk.video;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.lanmenex.rfp.android.sdk.video";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "exoplayer26";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "3.2.2-exoplayer26";
}
