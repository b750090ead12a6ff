/*
 * Extends DiscoGameBase, giving its notifier, config and LiveData other names and adding more
 * LiveData for the room UI to observe. Calls to the game go through notifier: self-in and
 * self-playing notices, the sound volume, and state changes built as JSON strings. The game's
 * incoming callbacks update gameRunning and the player cache in fsmDecorator around the base
 * handlers. release clears that cache and gameRunning after the base release, so a reused instance
 * starts from a clean state.
 */
package lantaren.sudgame

import android.view.View
import androidx.lifecycle.MutableLiveData
import game.disco.DiscoGameBase
import org.json.JSONObject
import tech.renlefen.gip.core.ISudFSMStateHandle
import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSMMGDecorator
import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSTAPPDecorator
import tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState
import java.nio.ByteBuffer

/**
 * 语音房 SUD 小游戏：加载与回调沿用 [DiscoGameBase]，向游戏发送房间里的状态（加入、开始、结束、
 * 音量、猜中词），并把游戏的状态交给房间界面观察。
 */
open class SudGameStateListener : DiscoGameBase() {

    /**
     * Its sudFSMMGCache records which players are in. onPlayerMGCommonPlayerIn fills it and
     * release resets it.
     */
    private val fsmDecorator = SudFSMMGDecorator()

    /** The app-to-game state sender. */
    val appDecorator: SudFSTAPPDecorator
        get() = notifier

    val gameConfigModel: GameConfigModel
        get() = gameConfig

    /** The last UI config sent to the game. */
    var helperContent: String? = null

    /** True while the game reports itself playing (game state 2). */
    var gameRunning = false
        private set

    /**
     * These getters, down to integerLiveData, return the base class's LiveData objects themselves.
     * A post made by the base therefore reaches observers that use these names.
     */
    val settleLiveData: MutableLiveData<SudMGPMGState.MGCommonGameSettle> get() = binding
    val createOrderLiveData: MutableLiveData<SudMGPMGState.MGCommonGameCreateOrder> get() = createOrder
    val textLiveData get() = publicMessage
    val inputTextLiveData: MutableLiveData<String> get() = hitWord
    val viewLiveData: MutableLiveData<View> get() = videoViewLiveData
    val readyLiveData: MutableLiveData<Boolean> get() = gameReady
    val integerLiveData: MutableLiveData<Int> get() = noticeBinding

    /**
     * Each of these starts with no value, so an observer is not called until something posts to
     * it.
     */
    val muteLiveData = MutableLiveData<Boolean>()
    val enabledLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val startLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<Boolean>()
    val openLiveData = MutableLiveData<Boolean>()
    val pausedLiveData = MutableLiveData<Boolean>()
    val countLiveData = MutableLiveData<Int>()
    val pendingFlagLiveData = MutableLiveData<Boolean>()
    val visibleLiveData = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData<Any?>()
    val noticeLiveData = MutableLiveData<Boolean>()
    val unlockLiveData = MutableLiveData<Boolean>()
    val hideLiveData = MutableLiveData<Boolean>()

    fun getFsmDecorator(): SudFSMMGDecorator = fsmDecorator

    /** 加入游戏：是否加入、座位号、是否入座与队伍。 */
    fun joinGame(isIn: Boolean, seatIndex: Int, isSeated: Boolean, teamId: Int) {
        notifier.notifyAPPCommonSelfIn(isIn, seatIndex, isSeated, teamId)
    }

    /** 打开或关闭游戏声音：关闭时音量为 0，打开时为配置的音量。 */
    fun updateSoundState(open: Boolean) {
        notifier.notifyAPPCommonGameSoundVolume(if (open) gameConfig.gameSoundVolume else 0)
    }

    fun reportGameInfo(visible: Boolean, reportGameInfoExtras: String, reportGameInfoKey: String) {
        // The three values travel as one JSON string under app_common_report_game_info_extras. The
        // keys are the parameter names.
        val json = JSONObject()
            .put("isVisible", visible)
            .put("reportGameInfoExtras", reportGameInfoExtras)
            .put("reportGameInfoKey", reportGameInfoKey)
        notifier.notifyStateChange("app_common_report_game_info_extras", json.toString())
    }

    /**
     * The room's captured audio for the game's speech recognition, taken only while the game has
     * it open. The SUD engine is not in this build (stubs/tech/renlefen), so no game receives it.
     */
    fun pushAudio(data: ByteBuffer?, timestamp: Int) {
        // A null buffer returns at once, and so does an asrOpen value that is false or unset.
        if (data == null || asrOpen.value != true) return
    }

    fun restartGame() {
        // Sends a playing notice for this user's sudUid with null extras; stopGame sends the same
        // notice with false.
        notifier.notifyAPPCommonSelfPlaying(true, null, sudUid)
    }

    fun stopGame() {
        notifier.notifyAPPCommonSelfPlaying(false, null, sudUid)
    }

    /** 取消加入：离开游戏。 */
    fun cancelGame() {
        // Sends exactly what joinGame(false, -1, false, 1) would send.
        notifier.notifyAPPCommonSelfIn(false, -1, false, 1)
    }

    /** Tells the game that the order it asked for was made. */
    fun notifyCreateOrder() {
        notifier.notifyStateChange("app_common_game_create_order_result", JSONObject().put("isSuccess", true).toString())
    }

    /** 你画我猜：消息里猜中了目标词。 */
    fun notifyTextHit(isHit: Boolean, keyWord: String, text: String) {
        val json = JSONObject()
            .put("isHit", isHit)
            .put("keyWord", keyWord)
            .put("text", text)
        notifier.notifyStateChange("app_common_self_text_hit", json.toString())
    }

    override fun onGameMGCommonGameState(handle: ISudFSMStateHandle?, mgCommonGameState: SudMGPMGState.MGCommonGameState) {
        super.onGameMGCommonGameState(handle, mgCommonGameState)
        // Any state other than 2 sets the flag false; the base handles the state first.
        gameRunning = mgCommonGameState.gameState == 2
    }

    override fun onPlayerMGCommonPlayerIn(handle: ISudFSMStateHandle?, userID: String?, mgCommonPlayerIn: SudMGPMGState.MGCommonPlayerIn) {
        // The cache is updated before the base handler runs, so anything the base calls already
        // sees the new in or out state.
        fsmDecorator.sudFSMMGCache.onPlayerIn(userID, mgCommonPlayerIn.isIn)
        super.onPlayerMGCommonPlayerIn(handle, userID, mgCommonPlayerIn)
    }

    override fun release() {
        super.release()
        fsmDecorator.sudFSMMGCache.reset()
        gameRunning = false
    }
}
