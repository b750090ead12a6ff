/*
 * Build-time constants: the application id, the release build type and a debug flag set to false.
 */
package gift.effect;

public final class AppConstants {
    public static final String APPLICATION_ID = "com.lannenia.work";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
