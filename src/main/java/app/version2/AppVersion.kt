/*
 * Holds a version name and code; the code defaults to Integer.MAX_VALUE as a Long.
 */
package app.version2

class AppVersion(
    var versionName: String = "",
    @JvmField var versionCode: Long = Integer.MAX_VALUE.toLong()
)
