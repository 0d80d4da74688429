/*
 * The build's constants, which the Android Gradle plugin would generate: the application id (the
 * package the app is published under, also the file provider's prefix), its version code, and the
 * workspace (restaurant) this build of the app is for.
 */
package be.weltedex;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "be.weltedex.itsready.readyfreddy";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final long WORKSPACE_ID = 1L;
}
