/*
 * Holds callbacks that must run only once the activity is in portrait, keyed by a generated id in
 * a concurrent map. requestPortrait runs the callback at once if the screen is already portrait or
 * the H5 game mode is not set or not started. Otherwise it stores the callback and sends a route
 * event carrying the id, and executeCallback later looks it up by that id, removes it and runs it.
 * Entries older than 30 seconds are purged on each request, and clearAll drops every entry without
 * running it.
 */
package cn.lannenia.peanut.module.lantaren.module.game.h5.route

import android.content.res.Configuration
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import app.h5game.H5GameMode
import app.util.Logger2
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * H5游戏页面相关的竖屏回调管理工具类
 * 用于页面或其他类中执行需要竖屏操作后的回调
 * 
 * 使用场景：
 * - 需要先切换到竖屏，然后执行某些操作
 * - 需要在页面切换前确保竖屏状态  
 * - 需要异步执行竖屏相关的回调逻辑
 */
object H5GamePortraitHelper {

    private const val TAG = "H5GamePortraitHelper"

    // 存储待执行的回调
    private val pendingCallbacks = ConcurrentHashMap<String, CallbackInfo>()

    // 回调信息数据类
    private data class CallbackInfo(
        val callback: () -> Unit,
        val createTime: Long = System.currentTimeMillis()
    )

    // 超时时间（30秒）
    private const val TIMEOUT_MS = 30000L

    /**
     * 请求切换到竖屏并在切换完成后执行回调
     * @param activity 语音房页面
     * @param onComplete 竖屏切换完成后执行的回调
     */
    @JvmStatic
    fun requestPortrait(activity: LantaRenActivity, onComplete: () -> Unit) {
        // 清理过期的回调
        cleanExpired()
        // 检查当前是否已经是竖屏
        val isCurrentlyPortrait =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        if (isCurrentlyPortrait) {
            // 如果已经是竖屏，直接执行回调
            Logger2.logVerbose(TAG, "当前已经是竖屏，直接执行后续操作")
            onComplete.invoke()
            return
        }

        // 判断是否在H5游戏全屏模式
        if (!H5GameMode.isModeSet() || !H5GameMode.started) {
            // 不在H5全屏模式，直接执行回调
            Logger2.logVerbose(TAG, "不在H5游戏全屏模式，直接执行后续操作")
            onComplete.invoke()
            return
        }

        // 需要切换到竖屏
        val callbackId = "${System.currentTimeMillis()}_${UUID.randomUUID()}"

        // 保存回调信息
        pendingCallbacks[callbackId] = CallbackInfo(onComplete)

        Logger2.logVerbose(TAG, "开始切换到竖屏，回调ID: $callbackId")

        // 发送事件，触发竖屏切换
        activity.sendRouteEvent(
            H5GameRouteEvent.create(
                "CUSTOM_ACTION_AFTER_PORTRAIT",
                mapOf("callback_id" to callbackId)
            )
        )
    }

    /**
     * 执行竖屏切换后的回调
     * @param params 包含callback_id的参数
     */
    @JvmStatic
    fun executeCallback(params: Map<String, String>) {

        // Params without a callback id are ignored.
        val callbackId = params["callback_id"] ?: return

        // remove returns and deletes the entry in one step, so each callback runs at most once; a
        // repeated id only logs that nothing was found.
        val callbackInfo = pendingCallbacks.remove(callbackId)

        if (callbackInfo != null) {
            Logger2.logVerbose(TAG, "执行竖屏切换后的回调，ID: $callbackId")
            // Exceptions from the callback are logged and not rethrown to the caller.
            try {
                callbackInfo.callback.invoke()
            } catch (e: Exception) {
                Logger2.logVerboseWithError(TAG, "执行回调时发生异常", e)
            }
        } else {
            Logger2.logVerbose(TAG, "未找到对应的回调，ID: $callbackId")
        }

    }

    /**
     * 清理过期的回调
     */
    fun cleanExpired() {
        val currentTime = System.currentTimeMillis()
        val expiredKeys = mutableListOf<String>()

        // Keys are gathered first and removed afterwards. An entry expires when it is strictly
        // older than 30000 ms, e.g. one created at t=0 is kept at 30000 and removed at 30001.
        pendingCallbacks.forEach { (key, info) ->
            if (currentTime - info.createTime > TIMEOUT_MS) {
                expiredKeys.add(key)
            }
        }

        expiredKeys.forEach {
            pendingCallbacks.remove(it)
            Logger2.logVerbose(TAG, "清理过期回调，ID: $it")
        }
    }

    /**
     * 清理所有回调
     */
    fun clearAll() {
        val count = pendingCallbacks.size
        // Pending callbacks are dropped without being run; H5GameEventProcessor calls this on
        // activity destroy.
        pendingCallbacks.clear()
        Logger2.logVerbose(TAG, "清理所有回调，共清理 $count 个")
    }

    /**
     * 获取待执行的回调数量
     */
    fun pendingCount(): Int = pendingCallbacks.size
}
