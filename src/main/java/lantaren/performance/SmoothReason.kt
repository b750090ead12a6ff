package lantaren.performance

/**
 * Why the room's animations run at the quality they do: DEFAULT (nothing reduces them), the user's
 * choice, the automatic performance protection, or one of the hard safety levels.
 */
enum class SmoothReason {
    DEFAULT,
    USER,
    PERFORMANCE_PROTECTION,
    POWER_SAVE,
    SYSTEM_LOW_MEMORY,
    THERMAL_SEVERE
}
