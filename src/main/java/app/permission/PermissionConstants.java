/*
 * Compile-time constants: a package name, a debug flag set to false and a build type string.
 */
package app.permission;

public final class PermissionConstants {
    public static final String PERMISSION_PACKAGE = "cn.ralvitor.permissions";
    public static final boolean DEBUG = false;
    public static final String BUILD_RELEASE = "release";
}
