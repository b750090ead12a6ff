package app.audio.device

data class ExternalAudioDeviceSnapshot(
    val routedDevices: List<ExternalAudioDeviceInfo>,
    val recognizedDevices: List<ExternalAudioDeviceInfo>,
    val audioManagerDevices: List<RawDeviceInfo>,
    val usbManagerDevices: List<UsbDeviceInfo>,
    val collectionHints: ExternalAudioCollectionHints,
    val hostDevice: HostDeviceInfo,
) {
    val hasRecognizedRoutedDevice: Boolean
        get() = routedDevices.any { it.isUsable }

    val hasRecognizedDevices: Boolean
        get() = recognizedDevices.isNotEmpty()

    /**
     * This looks only at the sound-card library match, while the cache also requires hasInput.
     */
    val hasLibraryMatchedDevice: Boolean
        get() = routedDevices.any { it.isUsbAudioDevice }
}
