/*
 * Plain value holder for names, model keys and boolean flags about attached system and USB audio
 * devices; it has no behaviour of its own.
 */
package app.audio.device

/**
 * The single-device fields are nullable, while the list fields can hold names or keys for several
 * devices at once.
 */
data class ExternalAudioCollectionHints(
    val inputName: String?,
    val outputName: String?,
    val inputModelKey: String?,
    val outputModelKey: String?,
    val inputModelName: String?,
    val outputModelName: String?,
    val systemDeviceNames: List<String>,
    val systemInputNames: List<String>,
    val systemOutputNames: List<String>,
    val usbDeviceNames: List<String>,
    val usbModelKeys: List<String>,
    val usbModelNames: List<String>,
    val usbVendorProductKeys: List<String>,
    val hasLikelySoundCardDevice: Boolean,
    val hasUsbAudioStreamingDevice: Boolean,
    val hasOnlyMidiUsbDevice: Boolean,
)
