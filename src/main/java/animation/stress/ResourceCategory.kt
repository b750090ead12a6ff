/*
 * Two categories, looked up by name.
 */
package animation.stress

/**
 * 压测素材的分类；非礼物素材按 rawType 归类，认不出的归入 OTHER
 */
enum class ResourceCategory {
    GIFT,
    OTHER;

    companion object {
        /**
         * "gift" in any case gives GIFT; anything else, including the empty string, gives OTHER.
         */
        @JvmStatic
        fun fromRawType(rawType: String): ResourceCategory =
            values().firstOrNull { it.name.equals(rawType, ignoreCase = true) } ?: OTHER
    }
}
