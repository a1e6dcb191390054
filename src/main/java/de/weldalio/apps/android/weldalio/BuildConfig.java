package de.weldalio.apps.android.weldalio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.pilot.weldalio.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productionBackendGoogle";
  public static final String FLAVOR_backendType = "productionBackend";
  public static final String OS = "ANDROID";
  public static final String FLAVOR_services = "google";
  public static final int VERSION_CODE = 3121;
  public static final String VERSION_NAME = "3.13.35";
  public static final String STAGE_KEY = "c2VjcmV0LWtleQ==";
  public static final String STAGE_SECRET = "c2VnizF4AZRtP5DmzS==";
}
