/*
 * Config module build constants: debug disabled, package name, release build type.
 */
package app.configconst;

public final class ConfigConstants {
    public static final boolean debug = false;
    public static final String packageName = "cn.ralvitor.config";
    public static final String buildType = "release";
}
