/*
 * Posts a signed JSON query about a third-party H5 game user, bound to the lifecycle of the top
 * activity, and reports the response's result field through an optional callback. queryUserInfo
 * checks the ids, builds the URL and body, and subscribes with an anonymous NetErrorSubscriber.
 * Its onNext parses the body, and its onError logs the error, shows a toast and reports failure.
 * When the ids are missing the method returns before sending anything, and the callback is not
 * called.
 */
package briratro

import android.util.Log
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.ActivityStack
import app.util.JsonParams
import app.util.Logger2
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.sweet.R
import com.lannenia.base.BaseApplication
import com.lannenia.base.mvp.model.BaseModel
import lifecycle.LifecycleProvider
import network.api.GenericType
import network.api.HttpClient
import net.gardanex.ApiException
import org.json.JSONObject
import toast.ToastUtils
import java.util.Locale

/**
 * 查询用户资料
 */
object UserInfoQuery {

    /**
     * Log tag for both raw response bodies and error stack traces.
     */
    const val userInfoTag = "third_h5_user_info_tag"

    interface UserInfoCallback {
        fun onSuccess(info: String)
        fun onFailure()
    }

    /**
     * 调用三方H5游戏用户资料查询接口
     *
     * @param gameId 游戏ID，拼接到请求路径中
     * @param userId 大于0时作为 user_id 参数传入
     * @param openId 非空时作为 open_id 参数传入
     * @param callback 回调，成功时返回 result 字段，失败时调用 onFailure
     */
    @JvmStatic
    fun queryUserInfo(gameId: String, userId: Long = 0, openId: String? = null, callback: UserInfoCallback? = null) {
        // Needs a user id or an open id
        if (userId <= 0 && openId.isNullOrEmpty()) return
        // Any exception thrown while building or subscribing is swallowed here, and the callback
        // is not told.
        try {
            // The request needs a lifecycle owner; if there is no top activity, or it is not a
            // LifecycleProvider, nothing is sent and no callback fires.
            val topActivity = ActivityStack.getInstance().topActivity as? LifecycleProvider<*>?
            if (topActivity != null) {
                val url = String.format(Locale.CHINA, "api/auth/game/%s/client/user/query", gameId)
                val jsonParams = JsonParams()
                // userId 42 is sent as user_id "42"; when both ids are usable, both fields are
                // sent.
                if (userId > 0) {
                    jsonParams.put("user_id", userId.toString())
                }
                if (!openId.isNullOrEmpty()) {
                    jsonParams.put("open_id", openId)
                }
                BaseModel(null, topActivity).subscribe(
                    HttpClient.getInstance().post(url,
                        jsonParams.toJsonString(),
                        SignParams.ParamsBuilder().build2(BaseApplication.getApplication()),
                        GenericType<String>(String::class.java)
                    ),
                    object : NetErrorSubscriber<String>() {
                        override fun onNext(data: String) {
                            Logger2.logVerbose(userInfoTag, data)
                            try {
                                // A missing key yields the empty default, so a body of {} or
                                // {"result":""} ends in onFailure, as does a body that is not
                                // valid JSON.
                                val result = JSONObject(data).optString("result", "")
                                if (!result.isNullOrEmpty()) {
                                    callback?.onSuccess(result)
                                } else {
                                    callback?.onFailure()
                                }
                            } catch (e: Throwable) {
                                callback?.onFailure()
                            }
                        }

                        override fun onError(t: ApiException?) {
                            super.onError(t)
                            val stackTraceString = Log.getStackTraceString(t)
                            Logger2.logVerbose(userInfoTag, stackTraceString)
                            // Shows the exception's message when there is one, otherwise the
                            // generic network error string.
                            t?.message?.let { ToastUtils.showAppTextToast(it) } ?: ToastUtils.showAppResToast(R.string.net_request_error)
                            callback?.onFailure()
                        }
                    }
                )
            }
        } catch (t: Throwable) {
        }
    }
}
