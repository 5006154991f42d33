package braneto.com.sighome;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "braneto.com.sighome";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "2.5.11";
}
