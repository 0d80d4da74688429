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
  public static final long WORKSPACE_ID = 1L;
  /** The token that names this app's template (or group) to the backend. */
  public static final String APP_TOKEN = "weltedex";

  /** The backend's base URL; the system property weltedex.api.url sets it for a run or a test. */
  public static String apiBaseUrl() {
    return System.getProperty("weltedex.api.url", "http://localhost:8080/api/v1/");
  }

  /** The base URL of the geocoding service; the system property weltedex.geocoding.url sets it. */
  public static String geocodingBaseUrl() {
    return System.getProperty("weltedex.geocoding.url", "http://localhost:8080/geocode/");
  }
}
