/*
 * Sends one game event to the server as a signed JSON POST. It only does so while a
 * LantaRenActivity is on top and InteractiveGameManager holds a queue with a game type; otherwise
 * the call returns and nothing is sent. The body combines the event value, the game type, the room
 * manager's current room ID and session value, and the optional match record and user count
 * fields. The request is subscribed against the top activity's lifecycle with an adapter observer,
 * and nothing is returned to the caller.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss

import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.base.mvp.model.subscribeWithLifecycle
import app.util.ActivityStack
import app.util.JsonParams
import lantaren.interactive.InteractiveGameManager
import kotlin.jvm.JvmStatic
import lifecycle.LifecycleProvider
import app.net.ApiUrls
import app.net.SignParams
import network.api.HttpClient
import app.observer.ObserverAdapter
import app.dialog.support.NetworkRequestHelper

/**
 * Mgss 游戏事件上报工具类
 */
object MgssGameEventReporter {

    /**
     * 上报游戏事件
     *
     * @param eventType 事件类型
     * @param userNum 玩家人数
     * @param matchRecordId 对局记录ID
     */
    @JvmStatic
    fun report(
        eventType: GameEventType,
        userNum: Int? = 0,
        matchRecordId: String? = null
    ) {
        val topActivity = ActivityStack.getInstance().topActivity
        // The top activity is needed both to build the signature and as the lifecycle owner, so
        // without it the report is skipped instead of sent.
        if (topActivity !is LantaRenActivity) return

        // With no queue or no game type there is no game context to report, so the method returns
        // early.
        val queueData = InteractiveGameManager.queueBean ?: return
        val gameType = queueData.gameType ?: return

        val jsonParams = JsonParams().apply {
            put("event_type", eventType.value)
            put("game_type", gameType)
            put("voice_room_id", LantaRenManager.getInstance().lantaRenId)
            put("live_record_id", LantaRenManager.getInstance().sessionDuration)
            put("platform", "ANDROID")

            // 可选字段
            if (!matchRecordId.isNullOrBlank()) {
                put("match_record_id", matchRecordId)
            }
            // userNum defaults to 0 and may be null, and both count as absent; for example 4 is
            // sent as user_num, while 0 or null leave the field out.
            if ((userNum ?: 0) > 0) {
                put("user_num", userNum)
            }
        }

        val jsonString = jsonParams.toJsonString()
        val signParams = SignParams.ParamsBuilder().build2(topActivity)

        val observable = NetworkRequestHelper.apiPostBody(
            Any::class.java,
            HttpClient.getService(),
            ApiUrls.GAME_EVENT_REPORT,
            jsonString,
            signParams
        )

        // The cast is valid because the check above has already proved topActivity is a
        // LantaRenActivity.
        observable.subscribeWithLifecycle(topActivity as LifecycleProvider<*>, ObserverAdapter())
    }
}
