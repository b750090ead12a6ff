package app.config6;

public final class BuildConfig {
    public static final String VERSION_SUFFIX = "";

    public static final int UNSET_INT = -1;

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "";

    public static final String BUILD_TYPE = "release";
}
