package view.matrix

/**
 * How a video is scaled into its view, as ImageView scales an image; a layout names it by the id
 * of its videoScale attribute.
 */
enum class ScaleType2(val id: Int) {
    NONE(0),
    CENTER(1),
    CENTER_CROP(2),
    CENTER_INSIDE(3),
    FIT_CENTER(4),
    FIT_XY(5);

    companion object {
        /** The scale type of the id, or null for an unknown id. */
        @JvmStatic
        fun fromId(id: Int): ScaleType2? = values().firstOrNull { it.id == id }
    }
}
