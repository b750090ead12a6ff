package app.audio.device

/**
 * Unified data model for external USB audio devices.
 *
 * Combines information from both AudioDeviceInfo (confirmed audio capability)
 * and UsbDevice (vendor identity) to provide a complete picture of the USB
 * audio device the user has connected.
 *
 * ## Why two sources?
 *
 * * **AudioDeviceInfo** tells us whether Android can record from or play to this device,
 *   and gives us an audio [audioDeviceId].
 *
 * * **UsbDevice** tells us the vendor/product IDs of the device.
 *
 * Use [bestDisplayName] to get the most specific human-readable name available.
 * Use [isUsable] to check if this can be used as a microphone input right now.
 */
data class ExternalAudioDeviceInfo(
    /** Detected device type. */
    val type: ExternalDeviceType,

    /** Human-readable device name, or null if unknown. */
    val displayName: String?,

    /** True if the device has at least one audio input channel (can be used as microphone). */
    val hasInput: Boolean,

    /** True if the device has at least one audio output channel (can be used as speaker). */
    val hasOutput: Boolean,

    /** Overall confidence in this detection. */
    val confidence: AudioDeviceConfidence,

    /** True if the device was reported by AudioManager. */
    val fromAudioManager: Boolean,

    /** True if the device was found through UsbManager. */
    val fromUsbManager: Boolean,

    /** Specific device display name, if known. */
    val deviceDisplayName: String? = null,

    /** Key of the matched device profile (null if no match). */
    val deviceModelKey: String? = null,

    /** Matched device model name (null if no match). */
    val deviceModelName: String? = null,

    /** [AudioDeviceInfo.getId] integer. */
    val audioDeviceId: Int? = null,

    /** Raw [AudioDeviceInfo.getType] constant before translation. */
    val rawAudioDeviceType: Int? = null,

    /** [AudioDeviceInfo.getAddress] value. */
    val audioDeviceAddress: String? = null,

    /** [UsbDevice.getDeviceName] path like "/dev/bus/usb/001/002". */
    val usbDeviceName: String? = null,

    /** Android-assigned [UsbDevice.getDeviceId]. */
    val usbDeviceId: Int? = null,

    /** USB Vendor ID from [UsbDevice.getVendorId]. */
    val vendorId: Int? = null,

    /** USB Product ID from [UsbDevice.getProductId]. */
    val productId: Int? = null,

    /** Manufacturer string from [UsbDevice.getManufacturerName]. */
    val manufacturerName: String? = null,

    /** Product string from [UsbDevice.getProductName]. */
    val usbProductName: String? = null,

    /** USB interface class from [UsbInterface.getInterfaceClass]. */
    val usbInterfaceClass: Int? = null,

    /** USB interface subclass. */
    val usbInterfaceSubclass: Int? = null,

    /** USB interface protocol. */
    val usbInterfaceProtocol: Int? = null,

    /** Whether a USB audio streaming interface was found, or null if unknown. */
    val hasUsbAudioStreaming: Boolean? = null,
) {
    /**
     * Best human-readable name for this device. Priority:
     * 1. [deviceDisplayName]
     * 2. [displayName]
     * 3. [deviceModelName]
     * 4. [usbProductName] — USB descriptor product name
     * 5. [manufacturerName] and [usbProductName] joined
     * 6. [manufacturerName] — last resort
     */
    val bestDisplayName: String?
        get() {
            // Never null, so it always stays in the list. With only one of the two present it
            // equals that value. With neither present it is blank and is dropped by the strip
            // step.
            val combined = listOfNotNull(manufacturerName, usbProductName).joinToString(" ")
            val candidates = listOfNotNull(
                deviceDisplayName,
                displayName,
                deviceModelName,
                usbProductName,
                combined,
                manufacturerName,
            )
            // Each candidate is stripped before picking, so a name that is only a prefix such as
            // "USB Audio:" yields null and the next candidate wins.
            return candidates.mapNotNull { it.stripUsbAudioPrefix() }.firstOrNull()
        }

    /**
     * True if this device can reliably be used as a microphone input.
     * Requires:
     * - AudioManager has an input or output endpoint for this device
     * - Device type is a recognized USB type (USB_SOUND_CARD, USB_HEADSET, USB_MICROPHONE, UNKNOWN_USB_AUDIO)
     * - AudioDeviceInfo confirmed at least one input channel
     * - UsbManager confirmed the device
     * - Either USB audio streaming support is confirmed or the device is a known USB audio device
     */
    val isUsable: Boolean
        get() = hasEndpointAndSource
            && isUsbType
            && hasInput
            && fromUsbManager
            && (hasUsbAudioStreaming == true || SoundCardDeviceLibraryCache.matchesKnownSoundCardType(this))

    /**
     * True if the device matches a known USB audio device.
     */
    val isUsbAudioDevice: Boolean
        get() = SoundCardDeviceLibraryCache.matchesKnownSoundCardType(this)

    /**
     * Requires AudioManager as the source. A device seen only through UsbManager is false here
     * even if it has channels.
     */
    val hasEndpointAndSource: Boolean
        get() = fromAudioManager && (hasInput || hasOutput)

    /**
     * Any other ExternalDeviceType value makes isUsable false.
     */
    val isUsbType: Boolean
        get() = type == ExternalDeviceType.USB_SOUND_CARD
            || type == ExternalDeviceType.USB_HEADSET
            || type == ExternalDeviceType.USB_MICROPHONE
            || type == ExternalDeviceType.UNKNOWN_USB_AUDIO

    /** Removes a leading "USB Audio:" style prefix; returns null if nothing is left. */
    fun String.stripUsbAudioPrefix(): String? {
        val cleaned = usbPrefixPattern
            .replace(this, "")
            .trim()
        // A blank result becomes null so that bestDisplayName falls through to the next candidate.
        return cleaned.takeIf { it.isNotBlank() }
    }

    /**
     * The shared pattern is built once rather than on every bestDisplayName read.
     */
    companion object {
        /**
         * Anchored at the start and case-insensitive. A separator (hyphen, colon or full-width
         * colon) is required, so plain "USB Audio" stays unchanged. Example: "usb-audio - Mic X"
         * becomes "Mic X".
         */
        val usbPrefixPattern =
            Regex("^\\s*USB[-\\s]*Audio\\s*[-:：]\\s*", RegexOption.IGNORE_CASE)
    }
}
