package app.frequency.rule

/**
 * The kinds of popup that the server's popup config weighs: type is the id its list items and
 * PopupConfigManager key them by (key and code name the same id).
 */
enum class DistributeType(val type: String) {
    DISTRIBUTE_SOFT("distribute_soft"),
    DISTRIBUTE_HARD("distribute_hard"),
    NOBLE("noble"),
    OTHER("other");

    val key: String
        get() = type

    val code: String
        get() = type
}
