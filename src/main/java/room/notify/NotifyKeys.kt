/*
 * Holds string key constants for room notifications, reachable through the companion object
 * without an instance.
 */
package room.notify

class NotifyKeys {
    companion object {
        const val NOTIFY_ROOM_CATEGORY_SELECT = "notify_room_category_select"
        const val ROOM_TYPE_KEY = "room_type"
        const val AUCTION_THEME_NAME_KEY = "auction_theme_name"
    }


}
