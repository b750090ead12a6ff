package fps

/**
 * How the room's smooth (frame-rate) mode runs: OFF, ACTIVE on the resolved config, or SERVER
 * when the server's config applies to the current session.
 */
enum class VoiceRoomFpsMode {
    OFF,
    ACTIVE,
    SERVER
}
