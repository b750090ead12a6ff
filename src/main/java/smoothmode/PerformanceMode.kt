package smoothmode

/**
 * The smooth mode (fps.VoiceRoomFpsMode) under the name the resolver and decision engine use.
 */
typealias PerformanceMode = fps.VoiceRoomFpsMode
