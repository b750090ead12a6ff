package fps

/**
 * The smooth mode (VoiceRoomFpsMode) under the name the config manager reads it by.
 */
typealias ActivityCallbacks = VoiceRoomFpsMode
