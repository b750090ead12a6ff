/*
 * Maps the server's feed tier to a constant: fromValue and fromType take any string and give
 * ORDINARY for null or unknown values, and fromOrdinary turns a flag into a tier.
 */
package app.alliance

/**
 * 公会宠物喂养的档次：普通档、高级档，value 是接口里的取值
 */
enum class PetFeedType(val value: String) {
    ORDINARY("ORDINARY"),
    SENIOR("SENIOR");

    companion object {
        /** 不认识的取值按普通喂养 */
        @JvmStatic
        fun fromValue(value: String?): PetFeedType = values().firstOrNull { it.value == value } ?: ORDINARY

        @JvmStatic
        fun fromType(type: String?): PetFeedType = fromValue(type)

        @JvmStatic
        fun fromOrdinary(ordinary: Boolean): PetFeedType = if (ordinary) ORDINARY else SENIOR
    }
}
