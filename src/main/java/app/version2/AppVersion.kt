package app.version2

class AppVersion(
    var versionName: String = "",
    var buildNumber: Long = Integer.MAX_VALUE.toLong()
)
