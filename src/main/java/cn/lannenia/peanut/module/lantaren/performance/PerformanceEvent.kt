/*
 * Events the decision engine returns: a state change carrying the new state, or a request to show
 * the medium prompt.
 */
package cn.lannenia.peanut.module.lantaren.performance

import lantaren.performance.LantaRenSmoothState

internal sealed interface PerformanceEvent {
    data class StateChanged(val state: LantaRenSmoothState) : PerformanceEvent

    data object ShowMediumPrompt : PerformanceEvent
}
