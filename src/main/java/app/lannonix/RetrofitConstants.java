/*
 * Retrofit module build constants: debug disabled, package name, release build type.
 */
package app.lannonix;

public final class RetrofitConstants {
    public static final boolean debug = false;
    public static final String packageName = "cn.ralvitor.retrofit";
    public static final String buildType = "release";
}
