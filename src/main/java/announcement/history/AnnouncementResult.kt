/*
 * Models an announcement save as a closed set of states: idle, saving, failed with an optional
 * message, or succeeded with the resulting announcement. Each toString override prints a shorter
 * name.
 */
package announcement.history

import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement

sealed class AnnouncementResult {
    object IdleResult : AnnouncementResult()

    object SavingResult : AnnouncementResult()

    data class ErrorResult(
        val message: String?
    ) : AnnouncementResult() {
        override fun toString(): String = "Error(message=$message)"
    }

    data class SuccessResult(
        val announcement: Announcement
    ) : AnnouncementResult() {
        override fun toString(): String = "Success(announcement=$announcement)"
    }
}
