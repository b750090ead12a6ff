package lantaren.performance

/**
 * The quality the room's animations run at: NORMAL, or REDUCED while smooth mode caps them.
 */
enum class LantaRenSmoothQuality {
    NORMAL,
    REDUCED
}
