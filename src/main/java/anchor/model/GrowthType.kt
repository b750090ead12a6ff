package anchor.model

/**
 * The new user's growth guide tasks; key is the task's type in the guide request.
 */
enum class GrowthType(val key: Int) {
    UPDATE_INFO(1),
    PARTY_CREATE_ROOM(2),
    SQUARE_POST(3),
    CREATE_ROOM(4),
    MIKE_APPLY(5),
    ANCHOR_GROWTH(6),
    CLOSE_MIKE(7)
}
