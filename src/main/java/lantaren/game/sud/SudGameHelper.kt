/*
 * Keeps one active game object for the room and gives the room's screens one place to start,
 * configure, drive and tear down a game. A start request chooses a game id from the room's game
 * type, sizes the game view from the screen height and shows or hides game UI items before
 * loading. Sound volume is forced to 0 while the manager reports that the game can start, and is
 * otherwise restored from a cached base value. Most getters and actions forward to currentGame, so
 * they return null or do nothing until startGame, initGameView or ensureGameCreated creates a
 * game. clearSudGameInfoBean releases the game and resets most shared state, but pendingGameId,
 * inputText and gameStatus keep their values.
 */
package lantaren.game.sud

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.chat.safe.AccountManager
import app.sud.message.SudPublicMessage
import app.util.ActivityStack
import app.util.Logger2
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.bean.SudGameInfoBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.sud.bean.SudQueueStartBean
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil
import tech.renlefen.gip.core.ISudListenerNotifyStateChange
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState
import lantaren.helper.GameGuideChecker
import lantaren.sudgame.GameVideoView
import lantaren.sudgame.SudGameStateListener
import java.nio.ByteBuffer
import java.util.ArrayList

/**
 * Every field below lives as long as the process and is shared by every caller until
 * clearSudGameInfoBean resets it.
 */
object SudGameHelper {

    /**
     * Null before the first initGameView or ensureGameCreated call and after clearSudGameInfoBean.
     * The concrete type depends on the creator: initGameView makes a SudGameStateListener, and
     * ensureGameCreated makes a GameVideoView.
     */
    private var currentGame: SudGameStateListener? = null

    /**
     * Read only by isSpecialMode, where 1 and 2 count as special. A clear resets it to 0.
     */
    private var gameMode = 0

    private var queueStartBean: SudQueueStartBean? = null

    private var pendingGameId: String? = null

    /**
     * Base game volume, taken from the game config the first time applySoundVolume runs with a
     * game. It lets a later mute to 0 be undone, and it is cleared along with the game.
     */
    private var cachedSoundVolume: Int? = null

    private var ready: Boolean = false

    private var inputText: String = ""

    /**
     * Starts at -1 and changes only through setGameStatus. clearSudGameInfoBean leaves it as it
     * is.
     */
    private var gameStatus: Int = -1

    private var pendingFlag: Boolean = false

    private var commonGameInfo: SudGameInfoBean? = null

    fun getPlayerCount(): Int {
        // Reads the count through the game's state-machine cache. It returns 0 when there is no
        // game or when any link in that chain is null.
        return currentGame?.getFsmDecorator()?.getSudFSMMGCache()?.getPlayerInNumber() ?: 0
    }

    fun getMuteLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.muteLiveData
    }

    /** The game's mute and state, under the names the room's sound settings read them by. */
    val muteLiveData: MutableLiveData<Boolean>?
        @JvmName("muteLiveDataValue") get() = getMuteLiveData()

    val integerLiveData: MutableLiveData<Int>?
        @JvmName("integerLiveDataValue") get() = getIntegerLiveData()

    fun getIntegerLiveData(): MutableLiveData<Int>? {
        return currentGame?.integerLiveData
    }

    fun getTextLiveData(): MutableLiveData<SudPublicMessage>? {
        return currentGame?.textLiveData
    }

    /**
     * Returns the same enabledLiveData object as getEnabledLiveData.
     */
    fun getAltEnabledLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.enabledLiveData
    }

    fun getSettleLiveData(): MutableLiveData<SudMGPMGState.MGCommonGameSettle>? {
        return currentGame?.settleLiveData
    }

    fun getCreateOrderLiveData(): MutableLiveData<SudMGPMGState.MGCommonGameCreateOrder>? {
        return currentGame?.createOrderLiveData
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.loadingLiveData
    }

    fun getStartLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.startLiveData
    }

    fun getStateLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.stateLiveData
    }

    fun getOpenLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.openLiveData
    }

    fun getPausedLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.pausedLiveData
    }

    fun getCountLiveData(): MutableLiveData<Int>? {
        return currentGame?.countLiveData
    }

    fun getPendingFlagLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.pendingFlagLiveData
    }

    fun getVisibleLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.visibleLiveData
    }

    fun getMessageLiveData(): MutableLiveData<Any?>? {
        return currentGame?.messageLiveData
    }

    fun getNoticeLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.noticeLiveData
    }

    fun getReadyLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.readyLiveData
    }

    fun getUnlockLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.unlockLiveData
    }

    fun getHideLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.hideLiveData
    }

    fun getViewLiveData(): MutableLiveData<View>? {
        return currentGame?.viewLiveData
    }

    fun getInputTextLiveData(): MutableLiveData<String>? {
        return currentGame?.inputTextLiveData
    }

    /**
     * Stored apart from currentGame, so it can be saved before any game exists. getCommonGameInfo
     * and getGameInfo both return this same value.
     */
    fun saveCommonGameInfo(sudGameInfoBean: SudGameInfoBean) {
        Logger2.logVerbose("sud_banner_tag", "saveCommonSudGameConfigInfo======>$sudGameInfoBean")
        commonGameInfo = sudGameInfoBean
    }

    /**
     * The game is released before its reference is dropped. A later initGameView therefore builds
     * a new listener with a new config and caches its volume again.
     */
    fun clearSudGameInfoBean() {
        currentGame?.release()
        currentGame = null
        cachedSoundVolume = null
        queueStartBean = null
        commonGameInfo = null
        pendingFlag = false
        gameMode = 0
        ready = false

        Logger2.logVerbose("sud_banner_tag", "clearSudGameInfoBean======>")
    }

    fun startGameLevel(level: Int) {
        // A level of -1 sets the third argument to true, the same flag that playGame passes with
        // level 0.
        currentGame?.joinGame(true, level, level == -1, 1)
    }

    fun initGameView(activity: Activity?, game: SudQueueStartBean? = null) {
        // An existing game is reused, so on repeated calls the rect and UI settings below are
        // written onto the same config object.
        if (currentGame == null) {
            currentGame = SudGameStateListener()
        }

        // Runs before the view rect is set. On the first call that has a game, this also caches
        // the config's base volume.
        applySoundVolume()

        val manager = LantaRenManager.instance
        val height = ScreenUtil.getScreenHeight(activity)
        // Top and bottom insets of the game view, in pixels
        val top: Pair<Int, Int> = when {
            manager.isJumpJumpGame() -> {
                Pair((height * 0.2).toInt(), (height * 0.27).toInt())
            }

            manager.isBilliardsGame2() -> {
                Pair((height * 0.12).toInt(), (height * 0.26).toInt())
            }

            manager.isSudCustomGame() -> {
                game?.let {
                    // Both insets come from the queue bean only when both are present. A null bean
                    // or a missing inset falls back to 20% and 30% of the height, and calls from
                    // startGame pass no bean, so they always get the fallback.
                    if (it.bsaa != null && it.tsaa != null) {
                        Pair(it.bsaa, it.tsaa)
                    } else {
                        Pair((height * 0.2).toInt(), (height * 0.3).toInt())
                    }
                } ?: Pair((height * 0.2).toInt(), (height * 0.3).toInt())
            }

            else -> {
                // On a 2000 px tall screen this default gives a top of 400 px and a bottom of 600
                // px, while the jump-jump branch gives 400 px and 540 px.
                Pair((height * 0.2).toInt(), (height * 0.3).toInt())
            }
        }

        // Left and right are 0, so the game spans the full width between the two insets.
        val model = GameViewInfoModel.GameViewRectModel()
        model.left = 0
        model.top = top.first
        model.right = 0
        model.bottom = top.second
        currentGame?.viewRect = model

        // UNDERCOVER hides the settle-again button. The level control shows only for
        // BILLIARDS_NEW, and the bullet-screen button shows only when audio capture is enabled.
        val disableSettleAgain = manager.getGameType() == "UNDERCOVER"
        val uiConfig = currentGame?.gameConfigModel?.ui
        uiConfig?.apply {
            game_opening.hide = false
            ping.hide = true
            version.hide = true
            lobby_help_btn.hide = false
            lobby_setting_btn.hide = false
            level.hide = manager.getGameType() != "BILLIARDS_NEW"
            game_help_btn.hide = false
            game_setting_btn.hide = false
            game_selected_tips.hide = true
            game_mvp.hide = false
            lobby_game_setting.hide = true
            game_settle_again_btn.hide = disableSettleAgain
            bullet_screens_btn.hide = !manager.isAudioCaptureEnabled()

            if (GameGuideChecker.isAddictCheckNeeded()) {
                lobby_players.custom = true
                join_btn.custom = true
                start_btn.custom = true
            }
        }
    }

    fun playGame() {
        currentGame?.joinGame(true, 0, true, 1)
    }

    fun setInputText(text: String?) {
        inputText = text ?: ""
    }

    /**
     * There are three paths. The current game type starts a video player on pull_url, a custom
     * game loads the bean's mg_id, and every other type maps the room's game type to a fixed id.
     * Both loading paths do nothing when the id is unusable.
     */
    fun startGame(activity: Activity, game: SudQueueStartBean) {
        val manager = LantaRenManager.instance
        val gameType = manager.getGameType()

        when {
            manager.isCurrentGameType() -> {
                // A GameVideoView is created only if no game exists yet. If another kind of game
                // is already held, the safe cast yields null and no player starts.
                ensureGameCreated()
                (currentGame as? GameVideoView)?.startPlayer(activity, game.pull_url)
            }

            manager.isSudCustomGame() -> {
                // A missing mg_id becomes -1, and the check below rejects it together with 0.
                val id = game.mg_id ?: -1L
                if (id > 0) {
                    initGameView(activity)
                    // The room id is passed as a string alongside the numeric game id.
                    currentGame?.loadGame(activity, manager.getLantaRenId().toString(), id)
                }
            }

            else -> {
                // Sud mini-game id for the room's game type
                val id = when (gameType) {
                    "WUZIQI" -> 1461297734886621238L
                    "DRAW_GUESS" -> 1461228410184400899L
                    "PENGPENG" -> 1461227817776713818L
                    "UNDERCOVER" -> 1599672757949743105L
                    "WEREWOLF_KILLING" -> 1472142747708284929L
                    "DICE" -> 1490944604005199873L
                    "NUMBER_BOMB" -> 1468091457989509190L
                    "MINES" -> 1472142640866779138L
                    "XIAOXIAOLE" -> 1664525565526667266L
                    "BILLIARDS" -> 1582551621189419010L
                    "WUZIQI_NEW" -> 1676069429630722049L
                    "JUMP_JUMP" -> 1680881367829176322L
                    "BILLIARDS_NEW" -> 1739914495960793090L
                    "ELSFK" -> 1800792634548629505L
                    "CHEATER_TAVERN" -> 1866330051351728130L
                    "SYNTHESIS_WATERMELON" -> 1892865924243181570L
                    else -> 0L
                }

                // Game types that are not listed map to 0, so nothing is created or loaded for
                // them.
                if (id != 0L) {
                    initGameView(activity)
                    currentGame?.loadGame(activity, manager.getLantaRenId().toString(), id)
                }
            }
        }
    }

    fun reportGameInfo(visible: Boolean, reportGameInfoExtras: String, reportGameInfoKey: String) {
        currentGame?.reportGameInfo(visible, reportGameInfoExtras, reportGameInfoKey)
    }

    fun getEnabledLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.enabledLiveData
    }

    fun setGameMode(mode: Int) {
        gameMode = mode
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isGameRunning(): Boolean {
        return currentGame?.gameRunning ?: false
    }

    /**
     * Forwards audio frames and their timestamp into the game.
     */
    fun sendGameData(data: ByteBuffer?, timestamp: Int) {
        currentGame?.pushAudio(data, timestamp)
    }

    fun getCommonGameInfo(): SudGameInfoBean? {
        return commonGameInfo
    }

    fun setGameVisible(visible: Boolean) {
        currentGame?.updateSoundState(visible)
    }

    fun applySoundVolume() {
        val manager = LantaRenManager.instance
        // Volume is left untouched when the current type is not allowed or when the room uses the
        // video path.
        if (!manager.isCurrentTypeAllowed() || manager.isCurrentGameType()) {
            return
        }

        currentGame?.let { game ->
            val baseVolume = cachedSoundVolume ?: game.gameConfigModel.gameSoundVolume.also {
                cachedSoundVolume = it
            }

            val volume = if (manager.canStartGame()) 0 else baseVolume
            game.gameConfigModel.gameSoundVolume = volume
            game.appDecorator.notifyAPPCommonGameSoundVolume(volume)
        }
    }

    /**
     * Volume is applied both before and after the restart, so the old session and the restarted
     * one each get the cached volume or 0.
     */
    fun restartGame() {
        applySoundVolume()
        currentGame?.restartGame()
        applySoundVolume()
    }

    fun getPendingGameId(): String? = pendingGameId

    fun setPendingGameId(id: String?) {
        pendingGameId = id
    }

    fun setQueueStartBean(bean: SudQueueStartBean) {
        queueStartBean = bean
    }

    fun getQueueStartBean(): SudQueueStartBean? = queueStartBean

    /**
     * Only modes 1 and 2 count as special. The value 0, which a clear sets, does not.
     */
    fun isSpecialMode(): Boolean = gameMode == 1 || gameMode == 2

    fun updateUiConfig(uiCustomConfig: String?) {
        if (uiCustomConfig.isNullOrEmpty()) return
        // A null or empty config is ignored, and so is a call with no game. Otherwise the config
        // is stored on the game and then sent to it as a state change.
        val game = currentGame ?: return
        game.helperContent = uiCustomConfig
        game.appDecorator?.notifyStateChange("app_common_game_ui_custom_config", uiCustomConfig, SudStateCallback())
    }

    fun getPlayerLiveData(): MutableLiveData<Boolean>? {
        return currentGame?.boolLiveData
    }

    fun showAnswerTip(isRight: Boolean) {
        // The tip is inserted only when the top activity is a LantaRenActivity. The player's
        // nickname is highlighted in the tip text.
        val top = ActivityStack.getInstance().getTopActivity()
        if (top is LantaRenActivity) {
            val content = top.getString(
                if (isRight) R.string.txt_answer_correctly else R.string.txt_wrong_answer,
                AccountManager.getNickName()
            )
            // The highlight text is the same nickname that was formatted into the message, so the
            // highlight covers it.
            val highLights = ArrayList<HighLightBean>().apply {
                add(HighLightBean().apply {
                    text = AccountManager.getNickName()
                    color = "#FFDB64"
                })
            }
            val manager = LantaRenManager.instance
            manager.insertTipMessage(ChatRoomMultiTipAttachment(content, highLights))
        }
    }

    fun cancelGame() {
        currentGame?.cancelGame()
    }

    fun resumeGame() {
        // Only re-sends the create-order notification to the game.
        currentGame?.notifyCreateOrder()
    }

    fun stopGame() {
        currentGame?.stopGame()
    }

    fun setCommonGameInfo(k: SudGameInfoBean?) {
        commonGameInfo = k
    }

    /**
     * The view's selected flag is flipped, and the new value is passed to the game before the view
     * itself is updated.
     */
    fun toggleSoundView(view: ImageView) {
        val next = !view.isSelected
        currentGame?.updateSoundState(next)
        currentGame?.updateSoundState(next)
        view.isSelected = next
    }

    fun getGameStatus(): Int = gameStatus

    fun setGameStatus(j: Int) {
        gameStatus = j
    }

    fun isReady(): Boolean = ready

    fun getGameInfo(): SudGameInfoBean? = commonGameInfo

    fun notifyGameReady() {
        // Uses setValue, so it must run on the main thread. Observers of getPlayerLiveData receive
        // the true.
        currentGame?.boolLiveData?.value = true
    }

    fun getInputText(): String = inputText

    fun handleInputMessage(message: String) {
        val livedata = getInputTextLiveData()
        val current = livedata?.value ?: ""
        // A match is tried only while the live data holds a non-empty word, and no game means no
        // word.
        if (current.isEmpty()) return

        // Containment is case-sensitive. After a hit the word is cleared, so each word scores at
        // most once. Example: with the word "cat" and the message "a black cat", a hit is reported
        // with both strings and the word becomes empty.
        if (message.contains(current)) {
            currentGame?.notifyTextHit(true, current, message)
            livedata?.value = ""
        }
    }

    /**
     * Unlike initGameView, this creates a GameVideoView and sets no view rect, UI config or
     * volume.
     */
    fun ensureGameCreated() {
        if (currentGame == null) {
            currentGame = GameVideoView()
        }
    }

    // The result of the UI config notification is not used
    class SudStateCallback : ISudListenerNotifyStateChange {
        override fun onSuccess(dataJson: String?) {
        }

        override fun onFailure(retCode: Int, retMsg: String?) {
        }

    }

}
