package lantaren.performance

/**
 * The user's smooth-mode preference for the room: UNSET until chosen, then ON or OFF.
 */
enum class RoomStatus {
    UNSET,
    ON,
    OFF
}

/**
 * The preference (RoomStatus) under the name the transition filter uses.
 */
typealias RoomPerformanceRoomStatus = RoomStatus
