/*
 * Routes a game start or stop message to one of two game engines, SudGameHelper or GameManager,
 * and passes their LiveData changes to the GameManagerCallback host. startGame picks the path from
 * the game type: custom, normal and a fixed list of types take the SUD path, DISCOS_DANCE takes
 * the disco path, and other types close SUD or report the type. The SUD path starts the game
 * through observeGameData, which subscribes the SUD observer fields under lifecycleOwner, and then
 * loads the rule dialog and banner. tryShowAd, canShowAd and showAddResult share isProcessing and
 * nextAllowedUptime, so one ad round runs at a time with at least DEBOUNCE_MILLIS between rounds.
 */
package app.lantaren.game

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.lannenia.peanut.bean.SudGameInfoBean
import cn.lannenia.peanut.bean.disco.Game
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.sud.bean.SudQueueStartBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import lantaren.disco.DiscoGameView
import gameinfo.showGameRuleDialog
import app.h5game.H5GameMode
import kotlin.jvm.internal.Ref
import app.util.Logger2
import app.chat.keys.LantaRenReporter
import lantaren.game.sud.SudGameHelper
import app.sud.message.SudPublicMessage
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState

/**
 * Holds only the host activity, the lifecycle owner that scopes every LiveData subscription, and
 * the callback that receives all changes; the engines are reached through static access, not
 * through fields.
 */
class LantaRenGameBinder(
    private val activity: LantaRenActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val gameManagerCallback: GameManagerCallback,
) {
    // region 游戏入口

    fun startGame(game: Game, isInit: Boolean = false) {
        // gameType() may return null, and the !! on the next line then throws, so callers must
        // pass a game with a type.
        val gameType = game.gameType()
        val manager = LantaRenManager.getInstance()
        // Checks run in order: custom type, then normal type, then the literal list; only
        // SudQueueStartBean games reach the SUD path, and any other Game with such a type does
        // nothing.
        if (manager.isCustomGame(gameType!!)) {
            if (game is SudQueueStartBean) {
                // game.on() is passed as the start flag: true starts or keeps the game, false
                // closes it.
                startSudQueueGame(game.on(), game, isInit)
            }
        } else if (LantaRenManager.getInstance().isNormalGame(gameType)) {
            if (game is SudQueueStartBean) {
                initSudGameUI(game.on(), game, isInit)
            }
        } else {
            when (gameType) {
                "XIAOXIAOLE",
                "WUZIQI",
                "CHEATER_TAVERN",
                "NUMBER_BOMB",
                "WEREWOLF_KILLING",
                "UNDERCOVER",
                "JUMP_JUMP",
                "DICE",
                "ELSFK",
                "MINES",
                "BILLIARDS",
                "SYNTHESIS_WATERMELON",
                "PENGPENG",
                "DRAW_GUESS",
                "WUZIQI_NEW",
                "BILLIARDS_NEW" -> {
                    if (game is SudQueueStartBean) {
                        initSudGameUI(game.on(), game, isInit)
                    }
                }

                "DISCOS_DANCE" -> {
                    // Disco games are recorded in GameManager before the UI step; no other branch
                    // here records the game.
                    GameManager.setRecordQueue(game)
                    initDiscoUI(game.on(), isInit)
                }

                else -> {
                    // For any other type, an off message closes a running SUD game and asks the
                    // host to refresh; an on message with a non-empty type only reports the type
                    // and starts nothing.
                    if (!game.on()) {
                        SudGameHelper.closeGame()
                        gameManagerCallback.onRefresh()
                    }
                    if (game.on() && gameType.isNotEmpty()) {
                        gameManagerCallback.onGameTypeChanged(gameType)
                    }
                }
            }
        }
    }

    /**
     * With isInitialized true the game is started and observed with no checks at all; otherwise
     * the room's current type must be allowed. A start while SudGameHelper reports a running game
     * does nothing, so a repeated start message neither restarts the game nor resubscribes.
     */
    fun startSudQueueGame(
        isStart: Boolean = true,
        game: SudQueueStartBean,
        isInitialized: Boolean = false
    ) {
        if (isInitialized) {
            observeGameData(game)
        } else {
            // When the type is not allowed, a stop message still closes the game, but a start is
            // dropped and the banner is not loaded.
            if (LantaRenManager.getInstance().isCurrentTypeAllowed().not()) {
                if (isStart.not()) SudGameHelper.closeGame()
                return
            }
            if (isStart) {
                if (SudGameHelper.isGameRunning().not()) {
                    // onReset runs before observeGameData, so the host is reset before any
                    // observer delivers a value.
                    gameManagerCallback.onReset()
                    observeGameData(game)
                }
            } else SudGameHelper.closeGame()
        }
        // The banner loads on every start message that gets this far, also when the game was
        // already running or isInitialized was true.
        if (isStart) loadGameBanner(game.gameType())
    }

    /**
     * Disco counterpart of the SUD path, using GameManager: a stop message always releases the
     * engine, a start in a room that is not a disco room is dropped, and a start with an inactive
     * engine resets the host and subscribes.
     */
    fun initDiscoUI(playing: Boolean, isInitialized: Boolean = false) {
        Logger2.logVerbose("h5_game_tag", "initDiscoUI isStartDiscoMode:$playing")
        if (isInitialized) {
            observeDiscoData()
            observeStartDisco()
        } else {
            if (LantaRenManager.getInstance().isDiscosDanceGame().not()) {
                if (playing.not()) GameManager.release()
                return
            }
            if (playing.not()) {
                GameManager.release()
                return
            }
            val gm = GameManager
            // When the engine is already active no new subscription is made; the else branch only
            // syncs the countdown to GameManager's end time, and only if the host's view is a
            // DiscoGameView.
            if (gm.isGameActive().not()) {
                gameManagerCallback.onReset()
                observeDiscoData()
                observeStartDisco()
            } else {
                // 游戏已在进行中，只同步倒计时
                val gameView = gameManagerCallback.getGameView()
                (gameView as? DiscoGameView)?.startCountdown(gm.getGameEndTime())
            }
        }
    }

    /**
     * Takes the same steps as startSudQueueGame; startGame sends normal-type and listed-type games
     * here and custom-type games there.
     */
    fun initSudGameUI(isStart: Boolean = true, game: SudQueueStartBean, isInitialized: Boolean = false) {
        Logger2.logVerbose("h5_game_tag", "initSudGameUI isStartDiscoMode:$isStart")
        if (isInitialized) {
            observeGameData(game)
        } else {
            if (LantaRenManager.getInstance().isCurrentTypeAllowed().not()) {
                if (isStart.not()) SudGameHelper.closeGame()
                return
            }
            if (isStart) {
                if (SudGameHelper.isGameRunning().not()) {
                    gameManagerCallback.onReset()
                    observeGameData(game)
                }
            } else SudGameHelper.closeGame()
        }
        if (isStart) loadGameBanner(game.gameType())
    }

    /**
     * Nothing is shown for a null or empty type; otherwise the rule dialog helper calls back with
     * the game info, which may be null.
     */
    private fun loadGameBanner(gameType: String?) {
        if (gameType.isNullOrEmpty()) return
        showGameRuleDialog(activity, gameType) { showBannerIfNeeded(it) }
    }

    /**
     * The info is saved in SudGameHelper even when no banner follows; the banner is skipped while
     * PK is available or while the ready LiveData holds true, while a null LiveData or an unset
     * value lets it through.
     */
    private fun showBannerIfNeeded(gameInfo: SudGameInfoBean?) {
        gameInfo ?: return
        val instance = SudGameHelper
        instance.saveCommonGameInfo(gameInfo)
        if (LantaRenManager.getInstance().isPkAvailable()) return
        val liveData = instance.getReadyLiveData()
        if (liveData != null && liveData.value == true) return

        BriteRenManager.setupBanners(
            activity = activity,
            binding = activity.binding,
            inflater = activity.getLayoutInflater(),
            routerManager = activity.combineInfo,
            intent = activity.getIntent(),
            blockConfigs = gameInfo.bannerBlockConfig,
            h5BannerController = activity.h5BannerController
        )
    }

    // endregion 游戏入口

    // region 流程

    private var nextAllowedUptime = 0L

    /**
     * isProcessing blocks new rounds while one waits for its result; nextAllowedUptime, in uptime
     * milliseconds and 0 at first, blocks them until DEBOUNCE_MILLIS after the last result. Both
     * are reset only in showAddResult's finally block.
     */
    private var isProcessing: Boolean = false

    /**
     * Runs one ad round once the checks pass: reports room info, remembers lastSyncTime, then
     * waits for the live PK view when PK is not available, or handles the result at once as ready.
     */
    fun tryShowAd() {
        val vm = LantaRenManager.getInstance()
        if (canShowAd(vm).not()) return

        isProcessing = true
        LantaRenReporter.reportRoomInfo(activity)
        // lastSyncTime is read now, before any wait, and is later passed to isTargetUser as
        // sendId.
        val last = vm.lastSyncTime
        // 保证结果只处理一次
        val flag = Ref.BooleanRef()

        // Every call of block shares the same flag, so only its first call shows a result and
        // resets the round state.
        val block: (isReady: Boolean) -> Unit = { isReady: Boolean ->
            showAddResult(flag, vm, last, isReady)
        }

        if (vm.isPkAvailable().not()) {
            activity.onLivePkViewReady(block)
        } else {
            block(true)
        }
    }

    /**
     * Each check returns false early; e.g. a call 400 ms after a result, with DEBOUNCE_MILLIS
     * 1000, fails the uptime check.
     */
    private fun canShowAd(vm: LantaRenManager): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false

        if (H5GameMode.isModeSet()) return false

        if (isProcessing) return false

        // uptimeMillis does not advance during deep sleep, so the gap counts only awake time.
        if (SystemClock.uptimeMillis() < nextAllowedUptime) return false

        if (vm.isInteractive().not()) return false

        if (activity.isPageVisible().not()) return false

        return true
    }

    /** 处理结果并更新下一次允许时间 */
    private fun showAddResult(flag: Ref.BooleanRef, vm: LantaRenManager, sendId: Long, isReady: Boolean) {
        // Second and later calls return here without touching the timers or isProcessing.
        if (flag.element) return
        flag.element = true

        try {
            // A failed result shows a toast and a ready one shows the result dialog; both need a
            // live activity, no H5 mode, the target user for sendId and a visible page, checked
            // again because the state may have changed while waiting.
            if (isReady.not() && !activity.isFinishing && !activity.isDestroyed && !H5GameMode.isModeSet() &&
                vm.isTargetUser(sendId) && activity.isPageVisible()
            ) {
                UiUtils.showToast(R.string.text_add_failed)
            }

            // toggleState() is evaluated last, so it runs only when every other condition holds.
            if (isReady && !activity.isFinishing && !activity.isDestroyed && !H5GameMode.isModeSet() &&
                vm.isTargetUser(sendId) && activity.isPageVisible() && vm.toggleState()
            ) {
                activity.showResultDialog()
            }
        } finally {
            // Runs even if a check throws, so isProcessing cannot stay set; e.g. a result at
            // uptime 50000 ms allows the next round from 51000 ms.
            nextAllowedUptime = SystemClock.uptimeMillis() + DEBOUNCE_MILLIS
            isProcessing = false
        }
    }

    // endregion 流程

    // region SUD GameView

    private val readyObserver = Observer<Boolean> {
        // Sound volume is reapplied on every ready value, before the host is told.
        SudGameHelper.applySoundVolume()
        gameManagerCallback.onReadyChanged(it)
    }

    private val overlayViewObserver = Observer<View?> {
        gameManagerCallback.onOverlayAttached(it)
    }

    private val flagObserver = Observer<Boolean> {
        gameManagerCallback.onFlagChanged(it)
    }

    private val countObserver = Observer<Int> {
        gameManagerCallback.onCountChanged(it)
    }

    private val stateObserver = Observer<Boolean> {
        gameManagerCallback.onSudStateChanged(it)
    }

    private val roomStateObserver = Observer<Boolean> {
        gameManagerCallback.onDiscoChanged(it)
    }

    private val pausedObserver = Observer<Boolean> {
        gameManagerCallback.onPauseChanged(it)
    }

    private val settleFlagObserver = Observer<Boolean> {
        gameManagerCallback.onVisibilityChanged(it)
    }

    private val gameSettleObserver = Observer<SudMGPMGState.MGCommonGameSettle> {
        gameManagerCallback.onGameSettle(it)
    }

    private val createOrderObserver = Observer<SudMGPMGState.MGCommonGameCreateOrder> {
        gameManagerCallback.onCreateOrder(it)
    }

    private val progressObserver = Observer<Boolean> {
        // Values from the unlock LiveData go to onFinishChanged.
        gameManagerCallback.onFinishChanged(it)
    }

    private val finishObserver = Observer<Boolean> {
        // Values from the visible LiveData go to onPausedChanged.
        gameManagerCallback.onPausedChanged(it)
    }

    private val orderObserver = Observer<SudPublicMessage> {
        gameManagerCallback.onOrderChanged(it)
    }

    // 300 ms 内重复收到相同的值时不再回调
    private val debouncedObserver = object : Observer<Boolean> {
        // 0 and null mean no value yet, so the first value always passes.
        private var lastChangeTime: Long = 0L
        private var lastValue: Boolean? = null

        override fun onChanged(v: Boolean) = onDebouncedChange(v)

        private fun onDebouncedChange(v: Boolean) {
            val now = SystemClock.uptimeMillis()
            val previous = lastValue
            // Only a repeat of the same value within 300 ms is dropped, and a changed value always
            // passes. E.g. true at 1000 ms passes, true at 1200 ms is dropped, true at 1400 ms
            // passes because dropped calls leave lastChangeTime at 1000, and false passes at any
            // time.
            if (previous != null && previous == v) {
                val last = lastChangeTime
                if (last > 0L && now - last < 300L) return
            }
            lastValue = v
            lastChangeTime = now
            gameManagerCallback.onHostChanged(v)
        }
    }

    private val discoFlagObserver = Observer<Boolean> {
        gameManagerCallback.onMicStateChanged(it)
    }

    private val discoStateObserver = Observer<Boolean> {
        gameManagerCallback.onProgressChanged(it)
    }

    private val intStateObserver = Observer<Int> {
        gameManagerCallback.onIntStateChanged(it)
    }

    private val uiObserver = Observer<Boolean> {
        gameManagerCallback.onStateChanged(it)
    }

    private val sudStateObserver = Observer<Boolean> {
        gameManagerCallback.onRoomStateChanged(it)
    }

    /**
     * 启动SUD游戏并订阅其状态数据
     */
    private fun observeGameData(gameBean: SudQueueStartBean) {
        // Sets the queue bean before startGame, then subscribes each observer; any LiveData the
        // helper returns as null is skipped. LiveData ignores a second observe of the same
        // observer with the same owner, and the owner removes them all when it is destroyed.
        SudGameHelper.apply {
            setQueueStartBean(gameBean)
            startGame(activity, gameBean)
            getEnabledLiveData()?.observe(lifecycleOwner, readyObserver)
            getViewLiveData()?.observe(lifecycleOwner, overlayViewObserver)
            getAltEnabledLiveData()?.observe(lifecycleOwner, flagObserver)
            getIntegerLiveData()?.observe(lifecycleOwner, countObserver)
            getOpenLiveData()?.observe(lifecycleOwner, stateObserver)
            getReadyLiveData()?.observe(lifecycleOwner, roomStateObserver)
            getPausedLiveData()?.observe(lifecycleOwner, pausedObserver)
            getResultLiveData()?.observe(lifecycleOwner, settleFlagObserver)
            getSettleLiveData()?.observe(lifecycleOwner, gameSettleObserver)
            getCreateOrderLiveData()?.observe(lifecycleOwner, createOrderObserver)
            getUnlockLiveData()?.observe(lifecycleOwner, progressObserver)
            getVisibleLiveData()?.observe(lifecycleOwner, finishObserver)
            getTextLiveData()?.observe(lifecycleOwner, orderObserver)
            getHideLiveData()?.observe(lifecycleOwner, debouncedObserver)
            getMuteLiveData()?.observe(lifecycleOwner, discoFlagObserver)
            getNoticeLiveData()?.observe(lifecycleOwner, discoStateObserver)
            getCountLiveData()?.observe(lifecycleOwner, intStateObserver)
            getStateLiveData()?.observe(lifecycleOwner, uiObserver)
            getPendingFlagLiveData()?.observe(lifecycleOwner, sudStateObserver)
        }
    }

    // endregion SUD GameView

    // region Disco GameView

    private val gameStartObserver = Observer<Boolean> {
        // Only true refreshes volume and calls onGameStart; false is ignored.
        if (it) {
            GameManager.refreshVolume()
            gameManagerCallback.onGameStart()
        }
    }

    private val viewObserver = Observer<View?> {
        gameManagerCallback.onViewAttached(it)
    }

    /**
     * Starts the disco engine, then subscribes its view; initDiscoUI always calls
     * observeStartDisco right after this.
     */
    private fun observeDiscoData() {
        GameManager.startGame(activity)
        GameManager.getGameViewLiveData()?.observe(lifecycleOwner, viewObserver)
    }

    private fun observeStartDisco() {
        val liveData = GameManager.getGameReadyLiveData()
        liveData?.observe(lifecycleOwner, gameStartObserver)
    }

    // endregion Disco GameView

    // region 回调接口

    interface GameManagerCallback {
        fun onReset()
        fun onRefresh()
        fun onGameStart()
        fun onViewAttached(view: View?)
        fun onReadyChanged(isReady: Boolean)
        fun onOverlayAttached(view: View?)
        fun onFlagChanged(isAltGame: Boolean)
        fun onCountChanged(count: Int)
        fun onSudStateChanged(isActive: Boolean)
        fun onRoomStateChanged(viewVisibility: Boolean)
        fun onPauseChanged(isPaused: Boolean)
        fun onVisibilityChanged(bean: Boolean)
        fun onGameSettle(bean: SudMGPMGState.MGCommonGameSettle)
        fun onCreateOrder(bean: SudMGPMGState.MGCommonGameCreateOrder)
        fun onFinishChanged(progress: Boolean)
        fun onPausedChanged(visible: Boolean)
        fun onOrderChanged(message: SudPublicMessage)
        fun onHostChanged(s: Boolean)
        fun onGameTypeChanged(type: String)
        fun onDiscoChanged(started: Boolean)
        fun onStateChanged(isOpen: Boolean)
        fun onMicStateChanged(isLock: Boolean)
        fun onIntStateChanged(gameId: Int)
        fun onProgressChanged(show: Boolean)
        /**
         * Queried rather than notified: initDiscoUI reads it to reach the DiscoGameView.
         */
        fun getGameView(): SeatViewListener?
        fun onGameExit()
    }

    // endregion 回调接口

    companion object {
        /**
         * Minimum gap, in uptime milliseconds, between one ad result and the next ad round.
         */
        private const val DEBOUNCE_MILLIS = 1000L
    }
}
