/*
 * Sends one scene record per call: it builds signed request parameters from the application
 * context, puts action, duration_sec and type into a JSON body, and hands the request to BaseModel
 * with a NetErrorSubscriber. The call returns at once with no result, and the outcome is left to
 * that subscriber.
 */
package app.recharge

import app.dialog.support.NetworkRequestHelper
import app.net.SignParams
import app.observer.NetErrorSubscriber
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import com.lannenia.base.mvp.model.BaseModel
import network.api.HttpClient

/**
 * 场景记录上报：api/auth/common/scene/record
 * 参数为 action、duration_sec、type，任一为空或为 0 时不上报。
 */
object SceneRecorder {
    fun recordScene(action: String, durationSec: Int, type: String) {
        // Only zero is rejected here, so a negative duration such as -5 passes this check and is
        // still sent.
        if (action.isEmpty() || durationSec == 0 || type.isEmpty()) return
        val signParams = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val params = ReportParams.createParams("action", action)
        params.put("duration_sec", durationSec)
        params.put("type", type)
        NetworkRequestHelper.requestWithClass(
            Any::class.java,
            HttpClient.getService(),
            "api/auth/common/scene/record",
            params.json.toString(),
            signParams
        ).let { BaseModel().subscribe(it, NetErrorSubscriber()) }
    }
}
