package dk.taltatix.beboerapp;

/** Build constants, as the Android build would generate them for the debug build type. */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "dk.taltatix.beboerapp.aabaarhus";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
