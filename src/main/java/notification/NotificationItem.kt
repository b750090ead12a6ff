/*
 * Holds one notification row's data: text, icon resource or URL, id and jump URL.
 */
package notification

data class NotificationItem(
    val id: String? = null,
    val text: String? = "",
    val iconResId: Int? = null,
    val iconUrl: String? = null,
    val jumpUrl: String? = null
)
