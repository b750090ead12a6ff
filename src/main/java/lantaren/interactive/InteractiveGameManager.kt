/*
 * Holds shared state for the current interactive game: the last queue bean, the common config and
 * the active game type, each volatile and written only through this object's functions.
 */
package lantaren.interactive

import cn.lannenia.peanut.bean.InteractiveGameQueueBean
import cn.lannenia.peanut.bean.game.InteractiveGameCommonConf

object InteractiveGameManager {

    @JvmStatic
    @Volatile
    var queueBean: InteractiveGameQueueBean? = null
        private set

    @JvmStatic
    @Volatile
    var commonConf: InteractiveGameCommonConf? = null
        private set

    @JvmStatic
    @Volatile
    var gameType: String? = null
        private set

    @JvmStatic
    fun setQueueBean(queueBean: InteractiveGameQueueBean?) {
        this.queueBean = queueBean
    }

    @JvmStatic
    fun setCommonConf(commonConf: InteractiveGameCommonConf?) {
        this.commonConf = commonConf
    }


    @JvmStatic
    fun setGameType(gameType: String) {
        this.gameType = if (gameType.isBlank()) null else gameType
    }

    @JvmStatic
    fun clearGameType(gameType: String? = null) {
        // A null or blank argument clears the type unconditionally; otherwise only a matching
        // stored type is cleared, so clearing "b" while "a" is stored keeps "a".
        if (gameType.isNullOrBlank() || this.gameType == gameType) {
            this.gameType = null
        }
    }

    @JvmStatic
    fun isCurrentGame(gameType: String): Boolean {
        // Blank input never matches, and a blank type is never stored.
        return !gameType.isBlank() && this.gameType == gameType
    }

    @JvmStatic
    fun reset() {
        queueBean = null
        commonConf = null
        gameType = null
    }
}
