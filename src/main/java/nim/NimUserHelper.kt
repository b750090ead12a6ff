package nim

import app.util.ResultCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * 云信用户资料
 */
object NimUserHelper {

    /** The profile the chat SDK holds for [account]; an account it does not know is a failure. */
    @JvmStatic
    fun fetchUserInfo(account: String, callback: ResultCallback<NimUserInfo>) {
        val info = NIMClient.getService(UserService::class.java).getUserInfo(account)
        if (info != null) {
            callback.onSuccess(info)
        } else {
            callback.onFail()
        }
    }
}
