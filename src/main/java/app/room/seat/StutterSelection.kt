/*
 * Models a stutter-report card's choice state immutably. Every change returns a new
 * StutterSelection, or this same one when the card is inactive, already submitted or the change
 * does nothing. canSubmit and getValidationMessageRes together gate submit, which sets submitted
 * only when both pass.
 */
package app.room.seat

import cn.lannenia.sweet.R
import constants.StutterIssue
import java.util.Collections

/**
 * 卡顿问题卡片的不可变选择状态。
 *
 * @property snapshot 卡片展示的麦位快照
 * @property seats 选择的麦位索引，只保留快照中存在的麦位
 * @property active 允许用户进行选择
 * @property submitted 已提交，阻止重复提交
 */
class StutterSelection(
    val snapshot: SeatGroup,
    seats: Set<Int> = emptySet(),
    issues: Set<StutterIssue> = emptySet(),
    val active: Boolean = true,
    val submitted: Boolean = false,
    val otherDescription: String = ""
) {
    /**
     * Drops indices missing from the snapshot. For example, seats {1, 9} with snapshot seats at
     * indices 0 and 1 keep only {1}.
     */
    val seats: Set<Int> = Collections.unmodifiableSet(
        seats.filter { seat ->
            snapshot.seats.any { it.index == seat }
        }.toSet()
    )
    val issues: Set<StutterIssue> = Collections.unmodifiableSet(issues.toSet())

    fun toggleIssue(issue: StutterIssue): StutterSelection {
        if (!active || submitted) return this
        val next = issues.toMutableSet()
        if (!next.add(issue)) next.remove(issue)
        // The copy falls back to active = true and submitted = false, which the guard above has
        // already ensured.
        return StutterSelection(snapshot, seats, next, otherDescription = otherDescription)
    }

    fun toggleSeat(seatIndex: Int): StutterSelection {
        if (!active || submitted || snapshot.seats.none { it.index == seatIndex }) return this
        val next = seats.toMutableSet()
        if (!next.add(seatIndex)) next.remove(seatIndex)
        return StutterSelection(snapshot, next, issues, otherDescription = otherDescription)
    }

    fun withOtherDescription(description: String): StutterSelection {
        // An unchanged description returns the same instance rather than an equal copy.
        if (!active || submitted || description == otherDescription) return this
        return StutterSelection(snapshot, seats, issues, active, submitted, description)
    }

    fun canSubmit(): Boolean =
        active &&
                !submitted &&
                issues.isNotEmpty() &&
                (!issues.contains(StutterIssue.OTHER) || otherDescription.countVisibleCharacters() >= 5)

    fun deactivate(): StutterSelection = StutterSelection(
        snapshot,
        seats,
        issues,
        active = false,
        submitted,
        otherDescription
    )

    /**
     * Both checks are needed because canSubmit ignores seats and the validation message ignores
     * the OTHER text. For example, a seat-requiring issue with no seat chosen passes canSubmit but
     * fails validation.
     */
    fun submit(): StutterSelection =
        if (canSubmit() && getValidationMessageRes() == R.string.voice_room_stutter_valid) {
            StutterSelection(snapshot, seats, issues, active, submitted = true, otherDescription)
        } else {
            this
        }

    /**
     * The branches are checked in order, so an inactive card reports invalid even when no issue is
     * chosen.
     */
    fun getValidationMessageRes(): Int = when {
        !active -> R.string.voice_room_stutter_invalid
        issues.isEmpty() -> R.string.voice_room_stutter_choose_issue
        issues.any { it.requiresSeat } && seats.isEmpty() -> R.string.voice_room_stutter_choose_seat
        else -> R.string.voice_room_stutter_valid
    }

    private fun String.countVisibleCharacters(): Int = count { !it.isWhitespace() }
}
