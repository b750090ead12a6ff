/*
 * Holds one animation resource's identity, location, format and source, with optional display
 * fields that default to empty strings, false or 0f.
 */
package animation.stress

/**
 * category defaults to GIFT for any GIFT source whatever rawType says; other sources map rawType
 * through ResourceCategory.fromRawType.
 */
data class AnimationStressResource(
    val id: String,
    val name: String,
    val url: String,
    val format: ResourceFormat,
    val source: ResourceSource,
    val rawType: String,
    val jsonPath: String,
    val isFillLayout: Boolean = false,
    val screenScale: Float = 0f,
    val senderName: String = "",
    val bubbleUrl: String = "",
    val petDescription: String = "",
    val petAvatarUrl: String = "",
    val petBackgroundUrl: String = "",
    val category: ResourceCategory =
        if (source == ResourceSource.GIFT) ResourceCategory.GIFT else ResourceCategory.fromRawType(rawType)
)
