/*
 * Holds one emoticon's key, image URL and optional preview URL.
 */
package emoticon3

data class CustomEmoticonUiItem(
    @JvmField val key: String,
    @JvmField val imageUrl: String,
    @JvmField val previewUrl: String? = null
)
