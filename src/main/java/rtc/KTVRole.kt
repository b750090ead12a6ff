package rtc

/**
 * A user's part in a KTV room's song: none, listening, the room's anchor, singing, or the anchor
 * singing. The engine and the media player handlers compare a role with these values.
 */
class KTVRole private constructor(val name: String) {

    override fun toString(): String = name

    companion object {
        @JvmField
        val NONE = KTVRole("NONE")

        @JvmField
        val AUDIENCE = KTVRole("AUDIENCE")

        @JvmField
        val ANCHOR = KTVRole("ANCHOR")

        @JvmField
        val SINGER = KTVRole("SINGER")

        @JvmField
        val ANCHOR_SINGER = KTVRole("ANCHOR_SINGER")
    }
}
