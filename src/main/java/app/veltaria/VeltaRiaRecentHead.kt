/*
 * Holds one recent entry's id, time, unread count and an optional preview.
 */
package app.veltaria

data class VeltaRiaRecentHead(
    val id: String,
    val time: Long,
    val unread: Int,
    val preview: VeltaRiaRecentPreview?,
)
