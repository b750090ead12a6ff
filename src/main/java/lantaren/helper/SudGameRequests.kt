/*
 * Sends the game-match request that GameOperatorHelper.startMatch uses. It builds the signed
 * parameters and a JSON body with the record, game type, session and room ids, picks the endpoint
 * from gameType and the ghost-game flag, and passes the caller's subscriber on to the request.
 */
package lantaren.helper

import app.dialog.support.NetworkRequestHelper
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.base.mvp.model.BaseModel
import network.api.HttpClient
import room.RoomParams
import lantaren.game.sud.SudGameHelper

/**
 * 发送游戏匹配请求
 */
fun sendGameRequest(
    activity: LantaRenActivity,
    gameType: GameType? = null,
    callback: NetErrorSubscriber<Any>
) {
    // Returns without calling the callback when the activity is finishing or destroyed.
    if (activity.isFinishing || activity.isDestroyed) return

    val paramsMap = SignParams.ParamsBuilder().build2(activity)
    val jsonParams = JsonParams()
    // Puts a null game_record_id when the queue start bean is absent.
    jsonParams.put("game_record_id", SudGameHelper.getQueueStartBean()?.game_record_id)
    jsonParams.put("game_type", LantaRenManager.getInstance().gameType)
    jsonParams.put("live_record_id", LantaRenManager.getInstance().sessionDuration)
    RoomParams.putRoomId(LantaRenManager.getInstance(), jsonParams, "voice_room_id")

    // Example: INTERACTIVE_GAME in a ghost game uses the ghost endpoint, INTERACTIVE_GAME
    // otherwise uses the interactive endpoint, and null or any other type uses quick match.
    val apiUrl = when {
        gameType == GameType.INTERACTIVE_GAME && LantaRenManager.getInstance().isGhostGame ->
            ApiUrls.SUD_GHOST_GAME_MATCH
        gameType == GameType.INTERACTIVE_GAME ->
            ApiUrls.SUD_INTERACTIVE_GAME_MATCH
        else ->
            ApiUrls.SUD_QUICK_MATCH
    }

    BaseModel.subscribe(
        activity,
        NetworkRequestHelper.requestWithClass(
            Any::class.java,
            HttpClient.getInstance(),
            apiUrl,
            jsonParams.json.toString(),
            paramsMap
        ),
        callback
    )
}
