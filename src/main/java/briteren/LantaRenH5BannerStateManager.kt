/*
 * Holds the H5 banner state for one room at a time, shared by every caller through synchronized
 * methods. setRoom binds the room and wipes all state when the id changes, so state from the
 * previous room is never carried over. applyAttachment filters refresh messages by room id and
 * room type, then records an https page URL and the hidden flag. getBannerSnapshot merges that
 * recorded state over the server config. A separate queue of at most 20 pending messages is filled
 * by addMessage and emptied by removePendingMessages or drainPendingMessages.
 */
package briteren

import android.net.Uri
import cn.lannenia.im.custom.command.RefreshDynamicBannerAttachment
import cn.lannenia.peanut.bean.RoomH5BannerConfig

object LantaRenH5BannerStateManager {

    private var roomId: Long = 0L
    private var roomType: String? = null
    private var pageUrl: String? = null
    private var hiddenByMessage: Boolean = false
    private var collapseStatus: Int? = null
    private val pendingMessages = ArrayDeque<String>()

    @Synchronized
    fun setRoom(roomId: Long, roomType: String?) {
        // Non-positive ids are ignored entirely. Calling again with the same id keeps the URL,
        // flags and queue, and only replaces the room type.
        if (roomId <= 0) return
        if (this.roomId != roomId) {
            reset()
            this.roomId = roomId
        }
        this.roomType = roomType
    }

    @Synchronized
    fun clearState() {
        reset()
    }

    @Synchronized
    fun applyAttachment(attachment: RefreshDynamicBannerAttachment): Boolean {
        val currentRoomId = roomId
        // With no room bound, every attachment is rejected.
        if (currentRoomId <= 0) return false

        val roomIds = attachment.roomIds
        // A null or empty id list means the attachment targets all rooms.
        if (!roomIds.isNullOrEmpty() && !roomIds.contains(currentRoomId)) {
            return false
        }

        val roomTypes = attachment.roomTypes
        val currentRoomType = roomType
        // When a type filter is present, an unknown current type is treated as a mismatch.
        if (!roomTypes.isNullOrEmpty() && (currentRoomType == null || !roomTypes.contains(currentRoomType))) {
            return false
        }

        // A missing, non-https or unparsable URL leaves the previously stored URL in place.
        val nextUrl = attachment.pageUrl?.takeIf { isHttpsUrl(it) }
        nextUrl?.let { pageUrl = it }

        when {
            // Event type "2" hides the banner even if a valid URL arrived. Otherwise a valid URL
            // unhides it, and with neither the flag stays as it was.
            attachment.eventType == "2" -> hiddenByMessage = true
            nextUrl != null -> hiddenByMessage = false
        }

        return true
    }

    @Synchronized
    fun notifyCollapseStatus(roomId: Long, collapseStatus: Int) {
        // The guard `roomId <= 0` also stops updates while no room is bound.
        if (this.roomId != roomId || roomId <= 0) return
        this.collapseStatus = toCollapseStatus(collapseStatus)
    }

    @Synchronized
    fun addMessage(roomId: Long, message: String?) {
        if (this.roomId != roomId) return
        enqueueMessage(roomId, message)
    }

    @Synchronized
    fun removePendingMessages(roomId: Long, count: Int) {
        if (this.roomId != roomId || count <= 0) return
        // A count larger than the queue simply empties it, so removeFirst never runs on an empty
        // deque.
        repeat(count.coerceAtMost(pendingMessages.size)) {
            pendingMessages.removeFirst()
        }
    }

    @Synchronized
    fun getBannerSnapshot(roomId: Long, bannerConfig: RoomH5BannerConfig?): Snapshot {
        // For a room other than the bound one, the given config passes through untouched with no
        // stored state applied.
        if (roomId <= 0 || roomId != this.roomId) {
            return Snapshot(
                config = bannerConfig,
                hiddenByMessage = false,
                pendingMessages = emptyList(),
            )
        }

        // Without a server config, a stored message URL produces a fallback config with collapse
        // status 0.
        val config = bannerConfig ?: pageUrl?.let { messageUrl ->
            RoomH5BannerConfig(pageUrl = messageUrl, collapseStatus = 0)
        }
        // The first config seen seeds the stored status. After that, only notifyCollapseStatus
        // changes it, so later configs cannot override a user's collapse.
        if (config != null && collapseStatus == null) {
            collapseStatus = toCollapseStatus(config.collapseStatus)
        }
        val mergedConfig = config?.copy(
            pageUrl = pageUrl ?: config.pageUrl,
            collapseStatus = collapseStatus ?: toCollapseStatus(config.collapseStatus),
        )
        return Snapshot(
            config = mergedConfig,
            hiddenByMessage = hiddenByMessage,
            pendingMessages = pendingMessages.toList(),
        )
    }

    @Synchronized
    fun drainPendingMessages(roomId: Long): List<String> {
        // Returns a copy and clears the queue, so each message is handed out once.
        if (roomId != this.roomId || pendingMessages.isEmpty()) return emptyList()
        val result = pendingMessages.toList()
        pendingMessages.clear()
        return result
    }

    // Keeps at most 20 pending messages, dropping the oldest first.
    private fun enqueueMessage(roomId: Long, message: String?) {
        if (roomId <= 0) return
        val content = message?.takeIf { it.isNotEmpty() } ?: return
        if (pendingMessages.size >= 20) {
            pendingMessages.removeFirst()
        }
        pendingMessages.addLast(content)
    }

    private fun reset() {
        roomId = 0L
        roomType = null
        pageUrl = null
        hiddenByMessage = false
        collapseStatus = null
        pendingMessages.clear()
    }

    private fun toCollapseStatus(collapseStatus: Int?): Int {
        // Normalises to 0 or 1: 0 gives 0, while null, 2 or -1 all give 1.
        return if (collapseStatus == 0) 0 else 1
    }

    private fun isHttpsUrl(value: String): Boolean {
        // Values with leading or trailing whitespace are rejected rather than trimmed.
        if (value.isBlank() || value != value.trim()) return false
        return runCatching {
            val uri = Uri.parse(value)
            uri.scheme.equals("https", ignoreCase = true) && !uri.host.isNullOrBlank()
        }.getOrDefault(false)
    }

    data class Snapshot(
        val config: RoomH5BannerConfig?,
        val hiddenByMessage: Boolean,
        val pendingMessages: List<String>,
    )
}
