package app.audio.device

/**
 * How sure a detection is that it found an external audio device: confirmed by both AudioManager
 * and UsbManager, by one of them, or only guessed from a name.
 */
enum class AudioDeviceConfidence {
    HIGH,
    MEDIUM,
    LOW,
}
