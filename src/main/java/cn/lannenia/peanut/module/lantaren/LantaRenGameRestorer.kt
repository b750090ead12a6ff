/*
 * Keeps a restored game and a restored interactive game queue bean for the whole process. Each is
 * handed back only while the current room's mode and game type still match it. The restored flag
 * enables both values, while restoreQueueBean can enable the queue bean on its own through a
 * private flag. clearRestoredState resets all four fields, and any mismatch is logged and returned
 * as null.
 */
package cn.lannenia.peanut.module.lantaren

import android.text.TextUtils
import cn.lannenia.peanut.bean.InteractiveGameQueueBean
import cn.lannenia.peanut.bean.disco.Game
import app.util.Logger2

internal object LantaRenGameRestorer {

    @JvmStatic
    var restoredGame: Game? = null
    @JvmStatic
    var restored = false
    @JvmStatic
    var restoredQueueBean: InteractiveGameQueueBean? = null
    /**
     * Set only by restoreQueueBean, so the queue bean can be restored even while restored is
     * false.
     */
    private var queueRestorable = false

    @JvmStatic
    fun clearRestoredState() {
        restored = false
        restoredGame = null
        restoredQueueBean = null
        queueRestorable = false
    }

    @JvmStatic
    fun getValidQueueBean(roomManager: LantaRenManager = LantaRenManager.getInstance()): InteractiveGameQueueBean? {
        if (!canRestoreQueue()) return null
        return restoredQueueBean?.takeIf { matchesQueueBean(roomManager, it) }
    }

    @JvmStatic
    fun getValidGame(roomManager: LantaRenManager = LantaRenManager.getInstance()): Game? {
        if (!restored) return null
        return restoredGame?.takeIf { matchesGame(roomManager, it) }
    }

    @JvmStatic
    fun hasRestorableState(): Boolean = restored || canRestoreQueue()

    @JvmStatic
    fun hasQueueState(): Boolean = restoredQueueBean != null && (restored || queueRestorable)

    @JvmStatic
    fun hasRestorableGame(): Boolean = restoredGame != null && restored

    @JvmStatic
    fun restoreQueueBean(bean: InteractiveGameQueueBean?) {
        // A null bean, or one whose on() is not true, is ignored and leaves any earlier bean in
        // place.
        if (bean?.on() != true) return
        restoredQueueBean = bean
        queueRestorable = true
    }

    @JvmStatic
    fun canRestoreQueue(): Boolean {
        return restoredQueueBean != null && (restored || queueRestorable)
    }

    private fun matchesQueueBean(roomManager: LantaRenManager, bean: InteractiveGameQueueBean): Boolean {
        // A missing room type becomes an empty string, so it can match only a bean whose type is
        // also an empty string.
        val roomGameType = roomManager.getGameType().orEmpty()
        val gameType = bean.gameType()
        // Queue beans also need isSoofunGame or isGhostGame to hold, a different room check from
        // the one matchesGame uses.
        val matched = bean.on()
            && (roomManager.isSoofunGame || roomManager.isGhostGame())
            && TextUtils.equals(roomGameType, gameType)
        if (!matched) {
            Logger2.logVerbose(
                "h5_game_tag",
                "skip restore interactive game, roomGameType:$roomGameType, gameType:$gameType, on:${bean.on()}"
            )
        }
        return matched
    }

    private fun matchesGame(roomManager: LantaRenManager, game: Game): Boolean {
        val roomGameType = roomManager.getGameType().orEmpty()
        val gameType = game.gameType()
        // Example: a game that is on, in a room where isCurrentTypeAllowed holds and whose type
        // equals the room's, passes; once the room switches type, the same game is logged and
        // skipped.
        val matched = game.on()
            && (roomManager.isCurrentTypeAllowed() || roomManager.isDiscosDanceGame())
            && TextUtils.equals(roomGameType, gameType)
        if (!matched) {
            Logger2.logVerbose(
                "h5_game_tag",
                "skip restore sud game, roomGameType:$roomGameType, gameType:$gameType, on:${game.on()}"
            )
        }
        return matched
    }
}
