/*
 * Fixed compile-time build settings: a release, non-debug build with logging and crash reporting
 * switched off.
 */
package antispam;

public final class ImBuildConfig {
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "cn.lannenia.im";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "china";
    public static final boolean ENABLE_LOG = false;
    public static final boolean ENABLE_CRASH_REPORT = false;
}
