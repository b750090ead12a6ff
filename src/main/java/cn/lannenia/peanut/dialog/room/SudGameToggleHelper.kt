/*
 * Turns a requested game key into a room action after checking the room's current state.
 * requestGameMode first refuses switches while an H5 game can be restored. switchIfNoConflict then
 * looks the key up in gameConfigs. If that game is already active, it reopens the game room;
 * otherwise every predicate in modeChecks must be false before the config's gameType is launched
 * through LantaRenModel.openBattleGame. The CP toggle key opens a dialog instead,
 * openGameRoomDialog separately opens Soofun or third-party games by type, and refusals and
 * request errors surface only as toasts.
 */
package cn.lannenia.peanut.dialog.room

import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenGameRestorer
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.cp.CPToggleDialogFragment
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException
import gameroom.openGameRoom
import app.h5game.H5GameMode
import app.lantaren.pk.PKCDNManager
import app.lantaren.pk.PridaTecManager
import app.observer.NetErrorSubscriber

/**
 * Sud 游戏切换辅助类
 * 统一游戏切换逻辑
 *
 * @param activity 当前Activity
 */
class SudGameToggleHelper(private val activity: FragmentActivity?) {
    private fun showCpToggleDialog() {
        // The CP dialog is refused while a song is playing or matching info exists, even after the
        // caller has passed modeChecks; with a null activity the method returns without feedback.
        if (lantaRenManager.isSongPlaying() || lantaRenManager.hasMatchingInfo()) {
            UiUtils.showToast(R.string.toast_fail_switch_mode)
            return
        }
        val currentActivity = activity ?: return
        val dialog = CPToggleDialogFragment()
        dialog.show(currentActivity.supportFragmentManager, "CPToggleDialogFragment")
    }

    /**
     * Must stay declared above modeChecks and gameConfigs, because property initializers run in
     * textual order and their bound references such as lantaRenManager::isPKMode capture this
     * value when the helper is constructed.
     */
    private val lantaRenManager = LantaRenManager.getInstance()

    /**
     * 检查函数列表
     * 用于检查当前游戏模式是否冲突
     */
    val modeChecks = listOf(
        ::pridaTecOpen,
        ::pridaTecInviter,
        lantaRenManager::isSudGameBarrageMode,
        lantaRenManager::isCommonCustomSudGameMode,
        lantaRenManager::isSooFunGameMode,
        lantaRenManager::isMgssGameMode,
        lantaRenManager::isLordeRioMode,
        lantaRenManager::isPKMode,
        lantaRenManager::isDiscoGameMode,
        lantaRenManager::isSudGameMode,
        ::isCPFightMode
    )

    /**
     * 切换游戏模式
     * 
     * @param type 游戏类型
     */
    fun requestGameMode(type: String?) {
        // A null or empty key does nothing, with no toast.
        if (type.isNullOrEmpty()) return
        // Only inside LantaRenActivity with an H5 mode set: a restorable game blocks any switch
        // before the config lookup.
        if (H5GameMode.isModeSet() && activity is LantaRenActivity) {
            val isOpenGame = LantaRenGameRestorer.hasRestorableGame()
            if (isOpenGame) {
                UiUtils.showToast(R.string.toast_fail_switch_mode)
                return
            }
        }
        // Both callbacks pass this helper so the CP toggle key can reach showCpToggleDialog; a key
        // missing from gameConfigs is dropped silently.
        switchIfNoConflict(type, 
            onCurrentMode = { enterGameMode(type, this) },
            onNotConflicts = { config -> 
                enterGameModeWithConfig(type, this, config)
            })
    }

    /**
     * Three bare keys, BLIND, PK and voice_room_pk, carry an empty gameType, so unless their mode
     * is already active they stop at launchGame's empty check. Example: voice_room_pk with
     * pridaTecOpen() false and no other check true reaches launchGame("") and returns.
     */
    val gameConfigs = mapOf(
        "wlpeanut://live/wuziqi/enter" to SudGameToggleConfig(lantaRenManager::isSudGameGaBangMode, "WUZIQI"),
        "wlpeanut://live/billiards/enter" to SudGameToggleConfig(lantaRenManager::isSudGameBilliardMode, "BILLIARDS"),
        "wlpeanut://live/pengpeng/enter" to SudGameToggleConfig(lantaRenManager::isSudGamePengPengMode, "PENGPENG"),
        "wlpeanut://live/jump_jump/enter" to SudGameToggleConfig(lantaRenManager::isSudGameJumpJumpMode, "JUMP_JUMP"),
        "wlpeanut://live/xiaoxiaole/enter" to SudGameToggleConfig(lantaRenManager::isSudGameXiaoXiaoLeMode, "XIAOXIAOLE"),
        "wlpeanut://live/wuziqi_new/enter" to SudGameToggleConfig(lantaRenManager::isSudGameNewGaBangMode, "WUZIQI_NEW"),
        "wlpeanut://live/billiards_new/enter" to SudGameToggleConfig(lantaRenManager::isSudGameNewBilliardMode, "BILLIARDS_NEW"),
        "wlpeanut://live/number_bomb/enter" to SudGameToggleConfig(lantaRenManager::isSudGameNumberBombMode, "NUMBER_BOMB"),
        "wlpeanut://live/mines/enter" to SudGameToggleConfig(lantaRenManager::isSudGameMinesMode, "MINES"),
        "wlpeanut://live/dice/enter" to SudGameToggleConfig(lantaRenManager::isSudGameDiceMode, "DICE"),
        "wlpeanut://live/elsfk/enter" to SudGameToggleConfig(lantaRenManager::isSudGameElsfkMode, "ELSFK"),
        "wlpeanut://live/draw_guess/enter" to SudGameToggleConfig(lantaRenManager::isSudGameDrawGuessMode, "DRAW_GUESS"),
        "wlpeanut://live/cheater_tavern/enter" to SudGameToggleConfig(
            lantaRenManager::isSudGameCheaterTavernMode,
            "CHEATER_TAVERN"
        ),
        "wlpeanut://live/synthesis_watermelon/enter" to SudGameToggleConfig(
            lantaRenManager::isSudGameSynthesisWatermelonMode,
            "SYNTHESIS_WATERMELON"
        ),
        "wlpeanut://live/werewolf_killing/enter" to SudGameToggleConfig(
            lantaRenManager::isSudGameWerewolfMode,
            "WEREWOLF_KILLING"
        ),
        "wlpeanut://live/cp_pk/toggle" to SudGameToggleConfig(lantaRenManager::isCPPKMode, "CP_FIGHT"),
        "BLIND" to SudGameToggleConfig(lantaRenManager::isLordeRioMode, ""),
        "PK" to SudGameToggleConfig(lantaRenManager::isPKMode, ""),
        "voice_room_pk" to SudGameToggleConfig(::pridaTecOpen, "")
    )

    /**
     * 检查当前游戏类型是否为 CP_FIGHT
     * 
     * @return 是否是CP游戏
     */
    private fun isCPFightMode(): Boolean {
        // Compares against the same "CP_FIGHT" gameType that gameConfigs assigns to the CP toggle
        // route, so a running CP fight blocks other switches.
        return lantaRenManager.getGameType() == "CP_FIGHT"
    }

    /**
     * 检查是否是语音房PK邀请
     * 
     * @return 是否是PK邀请
     */
    private fun pridaTecInviter(): Boolean {
        // True whenever PridaTecManager holds an invite object; its contents are not inspected.
        return PridaTecManager.getPkInvite() != null
    }

    /**
     * 检查语音房PK是否开启
     * 
     * @return 是否开启PK
     */
    private fun pridaTecOpen(): Boolean {
        // Example: matching info present and isOpenPk() false gives true, which blocks other
        // switches through modeChecks and also marks voice_room_pk as current; with isOpenPk()
        // true it gives false.
        return lantaRenManager.hasMatchingInfo() && !PKCDNManager.isOpenPk()
    }

    /**
     * 切换游戏模式
     * 
     * @param type 游戏类型
     * @param onCurrentMode 已处于目标模式时的回调
     * @param onNotConflicts 无冲突时的回调
     */
    private fun switchIfNoConflict(
        type: String,
        onCurrentMode: () -> Unit,
        onNotConflicts: (SudGameToggleConfig) -> Unit
    ) {
        // 获取当前游戏配置
        val config = gameConfigs[type] ?: return
        
        // 检查当前是否在目标模式
        if (config.isCurrentMode()) {
            // When already in the target mode, no conflict checks run, and onCurrentMode decides
            // what to reopen.
            onCurrentMode()
            return
        }
        
        // 检查是否有冲突
        if (modeChecks.any { it() }) {
            // any() evaluates the checks in list order and stops at the first true one, so one
            // active mode is enough to refuse the switch; because the current-mode test runs
            // first, an already active target never reaches this point.
            UiUtils.showToast(R.string.toast_fail_switch_mode)
            return
        }
        
        // 切换游戏模式
        onNotConflicts(config)
    }

    /**
     * 游戏切换配置
     * 
     * @param isCurrentMode 检查是否在当前游戏模式
     * @param gameType 游戏类型
     */
    data class SudGameToggleConfig(
        val isCurrentMode: () -> Boolean,
        val gameType: String
    )

    /**
     * 切换游戏模式
     * 
     * @param type 游戏类型
     */
    private fun enterGameMode(type: String, helper: SudGameToggleHelper) {
        /**
         * Runs only when the target is already active; for every key except the CP toggle it calls
         * the top-level openGameRoom(), regardless of which game the key named.
         */
        when (type) {
            "wlpeanut://live/cp_pk/toggle" -> {
                helper.showCpToggleDialog()
            }
            else -> openGameRoom()
        }
    }

    /**
     * Public path separate from requestGameMode: no gameConfigs lookup, modeChecks or
     * restorable-game check runs here. Audio restriction is tested first, and a type that is
     * neither a Soofun nor a ghost type falls through with no action.
     */
    fun openGameRoomDialog(type: String?) {
        if (type.isNullOrEmpty()) return
        when {
            lantaRenManager.isAudioRestricted(type) -> UiUtils.showToast(R.string.toast_fail_switch_mode)
            LantaRenManager.getInstance().isSoofunGameType(type) -> {
                LantaRenModel().openSoofunGame(
                    type,
                    lantaRenManager.getSessionDuration(),
                    lantaRenManager.getLantaRenId(),
                    object : NetErrorSubscriber<Any>() {
                        // super.onError runs first, then the exception message, possibly null, is
                        // shown.
                        override fun onError(exception: ApiException?) {
                            super.onError(exception)
                            UiUtils.showMessageToast(exception?.message)
                        }
                    })
            }

            LantaRenManager.getInstance().isGhostGameType(type) -> {
                LantaRenModel().openThirdPartyGame(
                    type,
                    lantaRenManager.getSessionDuration(),
                    lantaRenManager.getLantaRenId(),
                    object : NetErrorSubscriber<Any>() {
                        override fun onError(exception: ApiException?) {
                            super.onError(exception)
                            UiUtils.showMessageToast(exception?.message)
                        }
                    })
            }
        }


    }

    /**
     * 切换游戏模式并使用配置中的游戏类型
     * 
     * @param type 游戏类型
     * @param helper 游戏切换辅助类
     * @param config 游戏切换配置
     */
    private fun enterGameModeWithConfig(type: String, helper: SudGameToggleHelper, config: SudGameToggleConfig) {
        when (type) {
            "wlpeanut://live/cp_pk/toggle" -> {
                helper.showCpToggleDialog()
            }
            else -> {
                helper.launchGame(config.gameType)
            }
        }
    }

    private fun launchGame(type: String?) {
        // An empty gameType, as on the BLIND, PK and voice_room_pk entries, ends here without a
        // toast.
        if (type.isNullOrEmpty()) return
        when {
            // Audio restriction is checked per game type before any request; the request uses the
            // session duration and LantaRen id read at call time.
            lantaRenManager.isAudioRestricted(type) -> UiUtils.showToast(R.string.toast_fail_switch_mode)
            else -> {
                    LantaRenModel().openBattleGame(
                        type,
                        lantaRenManager.getSessionDuration(),
                        lantaRenManager.getLantaRenId(),
                        object : NetErrorSubscriber<Any>() {
                            override fun onError(exception: ApiException?) {
                                super.onError(exception)
                                UiUtils.showMessageToast(exception?.message)
                            }
                        })
                }
        }
    }
}
