/*
 * Sends one game-event report per call as a signed JSON POST, built from the current room, the
 * queued game and the caller's event type and user count. The request is tied to the top
 * activity's lifecycle and its response is ignored.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun

import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.base.mvp.model.subscribeWithLifecycle
import app.util.ActivityStack
import app.util.JsonParams
import app.dialog.support.NetworkRequestHelper
import lantaren.interactive.InteractiveGameManager
import app.net.ApiUrls
import app.net.SignParams
import network.api.HttpClient
import app.observer.ObserverAdapter

/**
 * Reports only when the top activity is a LantaRenActivity and a queued game type exists;
 * otherwise nothing is sent.
 */
object SooFunGameEventReporter {
    @JvmStatic
    fun reportGameEvent(eventType: DrawableViewTarget, userCount: Int? = 0) {
        (ActivityStack.getInstance().topActivity as? LantaRenActivity)?.let { activity ->
            val gameType =
                InteractiveGameManager.queueBean?.gameType ?: return@let
            // A missing queue bean or game type leaves through return@let, so no request is built.
            val params = JsonParams()
            params.put("event_type", eventType.value)
            params.put("game_type", gameType)
            params.put("voice_room_id", LantaRenManager.getInstance().lantaRenId)
            params.put("live_record_id", LantaRenManager.getInstance().sessionDuration)
            params.put("platform", "ANDROID")
            if ((userCount ?: 0) > 0) {
                params.put("user_num", userCount)
            }
            // The body is typed as Any and goes to an empty ObserverAdapter, so the result and any
            // error are dropped. Binding to the activity's lifecycle ties the request to that
            // screen's lifetime.
            NetworkRequestHelper.apiPostBody(
                Any::class.java, HttpClient.getInstance(),
                ApiUrls.GAME_EVENT_REPORT,
                params.toJsonString(),
                SignParams.ParamsBuilder().build(activity)
            ).subscribeWithLifecycle(activity, ObserverAdapter<Any>())
        }
    }
}
