/*
 * Holds the two known game IDs; isKnownGameId only matches either one exactly, so null or any
 * other string gives false.
 */
package app.h5game

/**
 * 已知游戏 ID 集合（统一维护）
 */
object GameIds {
    const val CULTIVATION_ID = "cultivation"
    const val WLWD_ID = "wlwd"

    fun isKnownGameId(gameId: String?): Boolean {
        return gameId == CULTIVATION_ID || gameId == WLWD_ID
    }
}
