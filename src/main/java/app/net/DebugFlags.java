package app.net;

/**
 * The build's debug switches. This is the release build: the production hosts over https, no
 * debug logging, no WebView debugging and no debug configuration.
 */
public final class DebugFlags {

    private static final boolean DEBUG = false;

    private DebugFlags() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    /** The debug configuration: the test hosts in place of the production ones. */
    public static boolean isDebugConfigEnabled() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isTestEnv() {
        return DEBUG;
    }

    public static boolean isHttpsEnabled() {
        return !DEBUG;
    }
}
