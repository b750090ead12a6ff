/*
 * Routes suppressed-exception handling to Throwable's own methods when the Android SDK level is at
 * least 19 or cannot be read. On older levels it falls back to the PlatformBase behaviour.
 */
package jdk7

import platform.PlatformBase

open class Jdk7PlatformSupport : PlatformBase() {

    // Android's SDK_INT read via reflection; null when not on Android or not positive.
    private object ReflectSdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            val value: Int? = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            value?.takeIf { it > 0 }
        }
    }

    // An unknown SDK version counts as supported.
    private fun sdkAtLeast(version: Int): Boolean {
        val sdkInt = ReflectSdkVersion.sdkInt ?: return true
        return sdkInt >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // For example, SDK 18 uses the base class, while SDK 19 or an unknown level calls
        // Throwable.addSuppressed.
        if (sdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    override fun getSuppressed(exception: Throwable): List<Throwable> {
        if (sdkAtLeast(19)) {
            return exception.suppressed.asList()
        }
        return super.getSuppressed(exception)
    }
}
