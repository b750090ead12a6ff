/*
 * Compile-time constants: release build type, debugging off, and the picker package name.
 */
package matisse.picker;

public final class MatisseConfig {

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String MATISSE_PACKAGE = "com.zhihu.matisse";
}
