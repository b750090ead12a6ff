package app.audio.device

/**
 * One device as UsbManager reports it, with the audio and MIDI interfaces it declares: the
 * UsbManager half of the detection's input snapshot.
 */
data class UsbDeviceInfo(
    val deviceName: String,
    val deviceId: Int,
    val vendorId: Int,
    val productId: Int,
    val manufacturerName: String?,
    val productName: String?,
    val version: String?,
    val configurationCount: Int,
    val deviceClass: Int,
    val deviceSubclass: Int,
    val deviceProtocol: Int,
    val hasAudioControlInterface: Boolean,
    val hasAudioStreamingInterface: Boolean,
    val hasMidiStreamingInterface: Boolean,
    val interfaces: List<ExternalUsbInterfaceInfo>,
)
