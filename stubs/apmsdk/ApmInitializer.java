package apmsdk;

/**
 * Stand-in for the APM SDK's start (APM reporting is not served and not rebuilt): it keeps the
 * configuration it was started with; nothing is collected or sent.
 */
public final class ApmInitializer {
    private static volatile ApmConfig config;

    private ApmInitializer() {
    }

    public static void init(ApmConfig apmConfig) {
        config = apmConfig;
    }

    /** The configuration of the last start, or null before any. */
    public static ApmConfig getConfig() {
        return config;
    }
}
