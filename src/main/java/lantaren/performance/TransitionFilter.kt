package lantaren.performance

internal object TransitionFilter {
    /**
     * Preference ON, runtime protection or hard safety each make the state ineligible.
     */
    fun isEligible(enabled: Boolean, inForeground: Boolean, state: LantaRenSmoothState): Boolean =
        enabled && inForeground && state.preference != RoomPerformanceRoomStatus.ON &&
            !state.runtimeProtection && !state.hardSafety
}
