package app.audio.device

/**
 * The kind of external audio device that was detected. Only the USB kinds can be used as a
 * microphone input (see [ExternalAudioDeviceInfo.isUsbType]).
 */
enum class ExternalDeviceType {
    USB_SOUND_CARD,
    USB_HEADSET,
    USB_MICROPHONE,
    UNKNOWN_USB_AUDIO,
}
