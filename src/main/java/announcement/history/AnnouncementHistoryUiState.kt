/*
 * Immutable snapshot of the history screen: the announcement list, quota counts, the id currently
 * in use, a loading flag and error text; the defaults describe an idle, empty screen with a limit
 * of 10.
 */
package announcement.history

import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement

data class AnnouncementHistoryUiState(
    val loading: Boolean = false,
    val items: List<Announcement> = emptyList(),
    val quotaUsed: Int = 0,
    val quotaLimit: Int = 10,
    val currentAnnouncementId: Long? = null,
    val errorMessage: String? = null
) {
    /**
     * Prints the loading flag under the label isLoading.
     */
    override fun toString(): String =
        "AnnouncementHistoryUiState(isLoading=$loading, items=$items, quotaUsed=$quotaUsed, " +
            "quotaLimit=$quotaLimit, currentAnnouncementId=$currentAnnouncementId, errorMessage=$errorMessage)"
}
