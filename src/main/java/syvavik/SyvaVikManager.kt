package syvavik

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.callback.PermissionCallback
import app.net.HttpObserver
import app.util.AppContextHolder
import app.util.PermissionUtils
import app.route.RouteUtil
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ActivityUtils
import syvavik.api.SyvaVikApi

/**
 * 指定用户的通话（私聊里的心动连线入口）：先发预呼叫请求，成功后进入通话页
 */
object SyvaVikManager {

    private val requestHelper = SyvaVikApi()

    /**
     * Sends the pre-call request for the user, with the chat type as its business type, and opens
     * the call screen with what the server answers. A failure shows the server's message.
     */
    fun startMatch(
        targetUid: Long,
        chatType: String?,
        callback: SyvaVikMatchUtil.MatchCallback?,
        onFinish: Runnable?
    ) {
        requestHelper.requestCallInfo(targetUid, chatType, object : HttpObserver<CallInfoBean>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                callback?.onMatchFailure(e)
            }

            override fun onFinish() {
                onFinish?.run()
            }

            override fun onNext(t: HttpResponse<CallInfoBean>) {
                super.onNext(t)
                RouteUtil.openSyvaVik(t.data)
                callback?.onMatchSuccess(t.data)
            }
        })
    }

    /**
     * Calls the user from the match screen's user card: with the microphone allowed (asked for
     * when missing), sends the pre-call; without it, says so.
     */
    fun checkPermissionsAndCall(targetUid: Long) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        if (PermissionUtils.hasRecordAudioPermission(activity)) {
            startMatch(targetUid, null, null, null)
            return
        }
        PermissionUtils.requestPermissionsInternal(activity, null, object : PermissionCallback() {
            override fun onPermissionResult(granted: Boolean) {
                if (PermissionUtils.hasRecordAudioPermission(AppContextHolder.getContext())) {
                    startMatch(targetUid, null, null, null)
                } else {
                    ToastUtils.showToast(ToastUtils.getString(R.string.not_mic_permission))
                }
            }
        }, Manifest.permission.RECORD_AUDIO)
    }
}
