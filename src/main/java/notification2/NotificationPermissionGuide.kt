/*
 * Sends one event report over HTTP. It builds signed parameters from the application context, puts
 * a single type field into a JSON body, and posts it to the report endpoint. It subscribes through
 * BaseModel with a NetErrorSubscriber, so the caller receives no result.
 */
package notification2

import cn.lannenia.peanut.MainApplication
import com.lannenia.base.mvp.model.BaseModel
import app.util.ParamMap
import network.api.GenericType
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.net.SignParams

object NotificationPermissionGuide {
    const val TAG = "NotificationPermissionGuideRepository"

    /**
     * Report a notification-permission check event; any exception is ignored.
     *
     * Endpoint: api/auth/user/event/report
     */
    fun reportPermissionCheck() {
        // The catch covers only the synchronous setup and subscription. Errors raised later by the
        // request reach the NetErrorSubscriber instead.
        try {
            val context = MainApplication.getAppContext()
            val params = SignParams.ParamsBuilder()
                .build2(context)
            val json = ParamMap().apply {
                put("type", "NOTIFY_PERMISSION_CHECK")
            }.json.toString()
            val observable =
                HttpClient.getInstance().post("api/auth/user/event/report", json, params, GenericType(Any::class.java))
            BaseModel(context).subscribe(observable, NetErrorSubscriber())
        } catch (_: Exception) {
            // best-effort
        }
    }
}
