/*
 * Starts and stops audio or video matching through SyvaVikApi, checking microphone permission
 * first and, for audio matching from inside a voice room, asking the user to confirm leaving the
 * room. Control runs from startMatchCheckingRoom or startMatch into sendMatchRequest, which sets
 * the shared TimingConfig.enabled flag to true for the request and back to false on each way the
 * request can end. A match opens the SyvaVik route, notifies the optional MatchCallback and posts
 * a MatchSuccessEvent on the default EventBus, while failures go to the callback and to a toast.
 * Stop requests are retried on the main thread after one-second delays, with three attempts in
 * total.
 */
package syvavik

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.constants2.TimingConfig
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.models.MatchSuccessEvent
import app.net.HttpObserver
import app.route.RouteUtil
import app.util.AppContextHolder
import app.util.CLog
import app.util.PermissionUtils
import app.util.SystemUtils
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.MatchStopRequest
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ActivityUtils
import syvavik.api.SyvaVikApi
import network.error.ServerError
import org.greenrobot.eventbus.EventBus
import app.callback.PermissionCallback

/**
 * 恋爱匹配工具类
 */
object SyvaVikMatchUtil {
    
    private const val TAG = "SyvaVikMatchUtil"
    /**
     * Bound to the main looper, so stop-request retries run on the UI thread whatever thread the
     * failing response arrived on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 通话类型常量
    object CallType {
        const val TYPE_AUDIO = "AUDIO"
        const val TYPE_VIDEO = "VIDEO"
    }

    // 结束匹配原因常量
    object StopReason {
        const val REASON_MANUAL_REJECT = "MANUAL_REJECT"
    }

    /**
     * One API instance is shared by every match, cancel and stop call in this object.
     */
    val requestHelper = SyvaVikApi()

    // 匹配结果回调接口
    interface MatchCallback {
        fun onMatchSuccess(bean: CallInfoBean?)
        fun onMatchFailure(error: Throwable?)
    }

    // 默认回调实现
    class DefaultMatchCallback(private val context: Context) : MatchCallback {
        override fun onMatchSuccess(bean: CallInfoBean?) {
            CLog.d(TAG, "默认匹配成功处理")
        }

        override fun onMatchFailure(error: Throwable?) {
            CLog.e(TAG, "默认匹配失败处理: ${error?.message}")
        }
    }

    /**
     * 显示错误信息
     */
    private fun showError(e: Throwable) {
        val ctx = ActivityUtils.getTopActivity()
        // The top activity is used only for the string lookup; when it is not alive there is no
        // localized fallback text.
        var errorMsg = if (SystemUtils.isContextAlive(ctx)) ctx.getString(R.string.server_error)
        else ""
        // The exception's own message takes priority, so the server_error string is shown only
        // when the message is null.
        ToastUtils.showToast(e.message ?: errorMsg)

        // 错误码 6600 时弹出充值弹窗
        if (e is ServerError && e.code == "6600" && SystemUtils.isContextAlive(ctx) && ctx is FragmentActivity) {
            RechargeDialog.showDialog(ctx.supportFragmentManager, bundleOf("source" to "call_charge"))
        }
    }


    /**
     * 上报匹配事件
     */
    fun cancelMatch(type: String = CallType.TYPE_AUDIO) {
        // Success is ignored and errors are only logged, so callers get no result from this call.
        requestHelper.sendType(type, object : HttpObserver<Any?>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                CLog.e(TAG, "匹配事件上报失败: ${e.message}")
            }
        })
    }

    /**
     * 在语音房中时先弹窗确认并退出房间，再开始语音匹配
     */
    fun startMatchCheckingRoom(callback: MatchCallback? = null) {
        // Only the confirm click leaves the room and starts matching; this listener does not
        // handle the negative button.
        if (LantaRenManager.getInstance().hasCombineInfo()) {
            val activity = ActivityUtils.getTopActivity()
            // Returns silently without calling the callback when there is no live activity to host
            // the dialog.
            if (!SystemUtils.isContextAlive(activity)) return
            var dialog = CommonDialog(activity!!)
            dialog.titleStyle.text = activity.getString(R.string.hint)
            dialog.messageStyle.text = activity.getString(R.string.txt_in_room_start_match_tips)
            dialog.negativeText = activity.getString(R.string.txt_i_think)
            dialog.positiveText = activity.getString(R.string.txt_confirm_start_match)
            dialog.setListener(object : ConfirmDialogListener() {
                override fun onConfirmClick() {
                    // The room is exited before startMatch runs, so the match request begins only
                    // after leaving.
                    LantaRenManager.getInstance().exitRoom(false, true, true)
                    startMatch(type = CallType.TYPE_AUDIO, callback = callback)
                }
            })
            dialog.show()
        } else {
            startMatch(type = CallType.TYPE_AUDIO, callback = callback)
        }
    }

    /**
     * 开始匹配
     */
    fun startMatch(type: String = CallType.TYPE_AUDIO, callback: MatchCallback? = null) {
        val activity = ActivityUtils.getTopActivity()
        // A FragmentActivity is required; otherwise the method returns without notifying the
        // callback.
        if (!SystemUtils.isContextAlive(activity) || activity !is FragmentActivity) return

        // 检查麦克风权限
        if (PermissionUtils.hasRecordAudioPermission(activity)) {
            sendMatchRequest(type, callback)
            return
        }
        // From Android 12 (API S) the runtime permission is BLUETOOTH_CONNECT; older versions
        // request BLUETOOTH.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH)
        PermissionUtils.requestPermissionsInternal(activity, null, object : PermissionCallback() {
            override fun onPermissionResult(granted: Boolean) {
                // Whatever the granted flag says, only the microphone permission is checked again,
                // so a refused Bluetooth permission does not block matching.
                if (PermissionUtils.hasRecordAudioPermission(AppContextHolder.getContext())) {
                    sendMatchRequest(type, callback)
                    return
                }
                val dialog = CommonDialog(activity, object : ConfirmDialogListener() {
                    override fun onConfirmClick() {
                        PermissionUtils.openAppDetails(activity)
                        // Opening settings still ends this attempt, reported as a failure with an
                        // empty message.
                        callback?.onMatchFailure(Throwable(""))
                    }

                    override fun onCancelClick() {
                        // The activity may have been destroyed while the dialog was open, so the
                        // current top activity is used to resolve the string instead.
                        var ctx = if (SystemUtils.isContextAlive(activity)) activity
                        else ActivityUtils.getTopActivity()
                        callback?.onMatchFailure(Throwable(ctx.getString(R.string.not_mic_permission)))
                    }
                })
                dialog.titleStyle.text = ToastUtils.getString(R.string.txt_prompt)
                dialog.messageStyle.text = activity.getString(R.string.text_not_open_voice_authority)
                dialog.messageStyle.center = true
                dialog.positiveText = ToastUtils.getString(cn.lannenia.im.R.string.txt_go_to_open)
                dialog.dismissOnClick = false
                dialog.show()
            }
        }, *permissions)
    }

    /**
     * 内部方法：发送匹配请求
     */
    private fun sendMatchRequest(type: String = CallType.TYPE_AUDIO, callback: MatchCallback? = null) {
        CLog.d(TAG, "开始发起匹配请求，类型: $type")
        
        // Set before the request starts; onError, onDispose, onFinish and onNext each reset it to
        // false, so every way the request ends clears it.
        TimingConfig.enabled = true
        requestHelper.getMatchInfo(type, object : HttpObserver<CallInfoBean>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                CLog.e(TAG, "匹配请求失败: ${e.message}")
                
                TimingConfig.enabled = false
                
                callback?.onMatchFailure(e)
                showError(e)
            }

            override fun onDispose() {
                TimingConfig.enabled = false
            }

            override fun onFinish() {
                TimingConfig.enabled = false
            }

            override fun onNext(t: HttpResponse<CallInfoBean>) {
                super.onNext(t)
                
                TimingConfig.enabled = false
                
                CLog.d(TAG, "匹配请求成功")
                // Navigation starts before the callback and the event, and t.data is passed on as
                // is, even when null.
                RouteUtil.openSyvaVik(t.data)
                callback?.onMatchSuccess(t.data)
                EventBus.getDefault().post(MatchSuccessEvent())
            }
        })
    }

    /**
     * 请求终止匹配
     */
    fun stopMatch(request: MatchStopRequest) {
        // retryCount 3 allows at most three attempts: the first fails with 3, the retry runs with
        // 2, the last with 1, and a failure at 1 only logs.
        sendStopRequest(request, retryCount = 3)
    }

    /**
     * 内部方法：发送终止匹配请求（包含重试逻辑）
     */
    private fun sendStopRequest(request: MatchStopRequest, retryCount: Int) {
        CLog.d(TAG, "发起结束匹配请求，剩余重试次数: $retryCount")
        
        requestHelper.stopMatch(request, object : HttpObserver<Any?>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                CLog.e(TAG, "结束匹配请求失败: ${e.message}, 剩余重试次数: $retryCount")
                
                // 如果还有重试次数，则延迟重试
                if (retryCount > 1) {
                    mainHandler.postDelayed({
                        sendStopRequest(request, retryCount - 1)
                    }, 1000L)
                } else {
                    // 重试次数用完，仅记录错误
                    CLog.e(TAG, "结束匹配请求最终失败，已重试3次")
                }
            }

            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                CLog.d(TAG, "结束匹配请求成功")
            }
        })
    }

    /**
     * 开始视频匹配
     */
    fun startVideoMatch(context: FragmentActivity, callback: MatchCallback? = null) {
        // Always requests the video type; the activity passed in is not used, because startMatch
        // looks up the top activity itself.
        startMatch(type = CallType.TYPE_VIDEO, callback = callback)
    }

}
