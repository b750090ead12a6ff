package lantaren.performance

/**
 * The smooth mode (fps.VoiceRoomFpsMode) under the name the performance controller uses.
 */
typealias PerformanceMode = fps.VoiceRoomFpsMode
