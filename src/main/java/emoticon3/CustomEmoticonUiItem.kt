package emoticon3

/**
 * A null or blank previewUrl makes the preview show imageUrl instead.
 */
data class CustomEmoticonUiItem(
    val key: String,
    val imageUrl: String,
    val previewUrl: String? = null
)
