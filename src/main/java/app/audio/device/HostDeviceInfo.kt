package app.audio.device

/**
 * The phone the external devices are plugged into, as the snapshot records it.
 */
data class HostDeviceInfo(
    val manufacturer: String?,
    val model: String?,
    val sdkInt: Int,
)
