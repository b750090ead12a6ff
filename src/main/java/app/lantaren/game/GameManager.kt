/*
 * Holds the single disco dance game for the whole process and forwards view, player, volume and
 * message calls to its DiscoGameActions host. initGame() creates the host lazily, startGame()
 * loads it for the current voice room, and release() drops it, so each forwarding call does
 * nothing while no host exists. Volume comes from switches kept here and in LantaRenManager. Dance
 * messages that arrive before the game reports ready are queued and replayed by
 * flushPendingDances().
 */
package app.lantaren.game

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.chat.safe.AccountManager
import cn.lannenia.im.custom.command.DiscosDanceAttachment
import cn.lannenia.peanut.bean.disco.Game as DiscoRecordQueue
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import game.disco.DiscoGameActions

object GameManager {
    /**
     * Game identifier passed to loadGame on every start.
     */
    const val GAME_ID = 1518058459630743553L

    /**
     * The host lives in a process-wide object, so only release() lets it go.
     */
    @SuppressLint("StaticFieldLeak")
    private var gameHost: DiscoGameActions? = null
    /**
     * Supplies the background music switch, end time, record id and on state. While it is null,
     * those getters fall back to true, 0 and 0, and the game never counts as running.
     */
    private var recordQueue: DiscoRecordQueue? = null
    private var muted = false
    private var bgMusicOpen = true
    private var gameType: String = "ENTER_DANCE_POOL"
    private val pendingDances = mutableListOf<DiscosDanceAttachment>()

    @JvmStatic
    fun resumeGame() {
        refreshVolume()
        gameHost?.onResume()
    }

    @JvmStatic
    fun startGame(activity: Activity) {
        // The host must exist before its volume config is written and the game is loaded. The
        // muted and bgMusicOpen flags are refreshed from the room before the volume is computed.
        initGame()
        muted = LantaRenManager.getInstance().audioSynced
        bgMusicOpen = isBgMusicOpen()
        refreshVolume()
        gameHost?.loadGame(
            activity,
            LantaRenManager.getInstance().combineInfo?.voice_room?.voice_room_id.toString(),
            GAME_ID
        )
    }

    @JvmStatic
    fun setPlayerVolume(playerId: Int?, volume: Float) {
        gameHost?.updatePlayerVolume(playerId, volume)
    }

    @JvmStatic
    fun setPlayerState(playerId: Int?) {
        gameHost?.updatePlayerState(playerId)
    }

    @JvmStatic
    fun setPlayerParam(playerId: Int?, paramKey: String?) {
        gameHost?.updatePlayerParam(playerId, paramKey)
    }

    @JvmStatic
    fun setRecordQueue(queue: DiscoRecordQueue?) {
        recordQueue = queue
    }

    @JvmStatic
    fun setGameType(type: String) {
        gameType = type
    }

    @JvmStatic
    fun refreshVolume() {
        // Volume is 100 only when room sound is not muted, the local mute is off and background
        // music is open; any one failing drops it to 0.
        val volume = if (!LantaRenManager.getInstance().isSoundMuted() && !muted && bgMusicOpen) 100 else 0
        gameHost?.gameConfig?.gameSoundVolume = volume
        setVolume(volume)
    }

    @JvmStatic
    fun sendMessage(msgId: Int, msg: String) {
        gameHost?.sendMessage(msgId, msg)
    }

    @JvmStatic
    fun sendEvent(event: Int) {
        gameHost?.sendEvent(event)
    }

    @JvmStatic
    fun setStarted() {
        gameHost?.setStarted(true)
    }

    @JvmStatic
    fun sendScript(script: String?) {
        gameHost?.sendScript(script)
    }

    @JvmStatic
    fun onDanceReceived(danceContent: DiscosDanceAttachment) {
        val readyLiveData = getGameReadyLiveData()
        // Only a ready value of true dispatches immediately; false, null or a missing host queues
        // the dance. The sender sees sender_actions, and everyone else sees common_actions.
        if (readyLiveData?.value == true) {
            if (danceContent.sender_uid == AccountManager.getUid4()) {
                showMessages(danceContent.sender_actions)
            } else {
                showMessages(danceContent.common_actions)
            }
        } else {
            pendingDances.add(danceContent)
        }
    }

    @JvmStatic
    fun flushPendingDances() {
        if (pendingDances.isNotEmpty()) {
            // Replays the queued dances in arrival order with the same sender check, then empties
            // the queue so none is replayed by a later flush.
            for (danceContent in pendingDances) {
                if (danceContent.sender_uid == AccountManager.getUid4()) {
                    showMessages(danceContent.sender_actions)
                } else {
                    showMessages(danceContent.common_actions)
                }
            }
            pendingDances.clear()
        }
    }

    @JvmStatic
    fun updatePlayers(playerId: Int, op: Boolean, userIds: List<String>?) {
        // Players are reset before the list is applied, so a null list leaves only the reset.
        gameHost?.resetPlayers(1)
        userIds?.forEach { userId ->
            gameHost?.updatePlayer(playerId, op, userId)
        }
    }

    @JvmStatic
    fun isBgMusicOpen(): Boolean = recordQueue?.bgMusicOpen() ?: true

    @JvmStatic
    fun getGameType(): String = gameType

    @JvmStatic
    fun getGameEndTime(): Long = recordQueue?.getGameEndTime() ?: 0L

    @JvmStatic
    fun getGameRecordId(): Long = recordQueue?.getGameRecordId() ?: 0L

    fun getGameReadyLiveData(): MutableLiveData<Boolean>? = gameHost?.gameReady

    fun getGameViewLiveData(): MutableLiveData<View>? = gameHost?.videoViewLiveData

    fun initGame() {
        if (gameHost == null) {
            gameHost = DiscoGameActions()
        }
        gameHost?.gameConfig?.ui?.apply {
            ping.hide = true
            version.hide = true
        }
    }

    @JvmStatic
    fun isGameRunning(): Boolean {
        // Requires both the record queue reporting on and the host reporting ready; if either is
        // missing, the result is false.
        if (recordQueue?.on() == true) {
            val isReady = gameHost?.gameReady?.value == true
            if (isReady) return true
        }
        return false
    }

    @JvmStatic
    fun isGameActive(): Boolean = gameHost?.gameActive ?: false

    @JvmStatic
    fun resetGameView() {
        gameHost?.let { it.restart(null, it.gameSession) }
    }

    @JvmStatic
    fun setGameMusic(music: String?) {
        gameHost?.playMusic(music)
    }

    @JvmStatic
    fun reloadGame() {
        gameHost?.let { it.reload(it.gameSession) }
    }

    @JvmStatic
    fun setGameUrl(url: String?) {
        gameHost?.loadUrl(url)
    }

    @JvmStatic
    fun setMuted(muted: Boolean) {
        this.muted = muted
        refreshVolume()
    }

    @JvmStatic
    fun setScreenVisible(visible: Boolean) {
        gameHost?.setScreenVisible(visible)
    }

    @JvmStatic
    fun setVolume(volume: Int) {
        gameHost?.setVolume(volume)
    }

    @JvmStatic
    fun setBgMusicOpen(open: Boolean) {
        bgMusicOpen = open
        refreshVolume()
    }

    fun showGameMessage(cmd: String?) {
        // A null or empty command shows the server error toast instead of reaching the game.
        if (!cmd.isNullOrEmpty()) {
            gameHost?.sendCommand(cmd)
        } else {
            UiUtils.showToast(R.string.server_error)
        }
    }

    @JvmStatic
    fun showMessages(messages: List<String>?) {
        // Null or empty entries are skipped one by one, so the remaining commands still go out in
        // order.
        if (!messages.isNullOrEmpty()) {
            messages.forEach { message ->
                if (!message.isNullOrEmpty()) {
                    gameHost?.sendCommand(message)
                }
            }
        }
    }

    @JvmStatic
    fun release() {
        // Muted and bgMusicOpen return to their initial values, while gameType and pendingDances
        // keep theirs across a release.
        gameHost?.release()
        gameHost = null
        recordQueue = null
        muted = false
        bgMusicOpen = true
    }

    @JvmStatic
    fun pauseGame() {
        gameHost?.onPause()
    }
}
