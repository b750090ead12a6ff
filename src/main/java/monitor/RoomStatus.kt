package monitor

/**
 * The smooth-mode preference (lantaren.performance.RoomStatus) under the name the preference store
 * uses.
 */
typealias RoomStatus = lantaren.performance.RoomStatus
