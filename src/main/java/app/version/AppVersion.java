/*
 * Compile-time constants for the app's numeric version code and its display name.
 */
package app.version;

public class AppVersion {
    public static final long VERSION_CODE = 10003000L;
    public static final String VERSION_NAME = "1.0.3";
}
