/*
 * Logs verbose messages lazily under a tag chosen from the room's current game type.
 */
package lantaren.interactive

import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.util.Logger2

object LantaRenGameLogger {
    const val TAG = "voice_room_game_tag" //语音房游戏打印Log TAG

    @JvmStatic
    fun log(msgProvider: () -> String) {
        Logger2.logVerboseLazy(getTag(), msgProvider)
    }
    /**
     * Any exception from the room manager lookup falls back to the default TAG, and unmatched
     * types also use it.
     */
    fun getTag(): String = runCatching {
        val gameType = LantaRenManager.getInstance().gameType.orEmpty()
        when {
            LantaRenManager.getInstance().isSoofunGameType(gameType) -> "soofun_game_tag"
            LantaRenManager.getInstance().isGhostGameType(gameType) -> "mgss_game_tag"
            else -> TAG
        }
    }.getOrDefault(TAG)
}
