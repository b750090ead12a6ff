/*
 * Routes action strings from an H5 game to the hosting LantaRenActivity and H5GameContainer, which
 * are held through WeakReferences so this processor does not keep them alive. Each processAction
 * call re-reads both references and drops the action when either is gone or when the activity is
 * finishing or destroyed. Only exit, minimize and CUSTOM_ACTION_AFTER_PORTRAIT have effects. The
 * fullscreen actions only log, and unknown actions are logged and ignored.
 */
package app.lantaren.h5

import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer
import cn.lannenia.peanut.module.lantaren.module.game.h5.route.H5GamePortraitHelper
import app.h5game.H5GameMode
import app.util.Logger2
import java.lang.ref.WeakReference

class H5GameActionProcessor(private val activityRef: WeakReference<LantaRenActivity>, private val h5GameContainerRef: WeakReference<H5GameContainer>) {
    
    companion object {
        const val tag = "H5GameActionProcessor_tag"
    }
    
    /**
     * 处理H5游戏操作
     * @param action 操作类型
     * @param params 操作参数
     */
    fun processAction(action: String, params: Map<String, String>) {
        val activity = activityRef.get()
        val h5GameContainer = h5GameContainerRef.get()
        
        if (activity == null || h5GameContainer == null) {
            Logger2.logVerbose(tag, "Activity或H5GameContainer已销毁，忽略操作: $action")
            return
        }
        
        // 检查Activity状态
        if (activity.isFinishing || activity.isDestroyed) {
            Logger2.logVerbose(tag, "Activity已销毁，忽略操作: $action")
            return
        }
        
        // runCatching discards any exception from the branch along with its result. Exit and
        // minimize also log their own failures, but an exception from the portrait callback is
        // dropped without a log.
        runCatching {
            when (action) {
                "exit" -> {
                    // 退出游戏
                    try {
                        activity.exitH5Game()
                    } catch (e: Exception) {
                        Logger2.logVerboseWithError(tag, "处理退出游戏操作失败", e)
                    }
                }
                "minimize" -> {
                    // 最小化游戏
                    try {
                        h5GameContainer.minimizeGame()
                    } catch (e: Exception) {
                        Logger2.logVerboseWithError(tag, "处理最小化游戏操作失败", e)
                    }
                }
                "enter_fullscreen" -> {
                    // 进入全屏 - 这里只记录日志
                    if (H5GameMode.started) {
                        Logger2.logVerbose(tag, "游戏已经是全屏状态")
                    } else {
                        Logger2.logVerbose(tag, "进入全屏模式")
                    }
                }
                "exit_fullscreen" -> {
                    // 退出全屏 - 这里只记录日志
                    if (!H5GameMode.started) {
                        Logger2.logVerbose(tag, "游戏不是全屏状态")
                    } else {
                        Logger2.logVerbose(tag, "退出全屏模式")
                    }
                }
                "CUSTOM_ACTION_AFTER_PORTRAIT" -> {
                    // 切换到竖屏后的自定义动作
                    Logger2.logVerbose(tag, "处理竖屏切换后的自定义动作")
                    // params is passed through unchanged, and no other action reads it.
                    H5GamePortraitHelper.executeCallback(params)
                }
                else -> {
                    Logger2.logVerbose(tag, "处理未知操作: $action")
                }
            }
        }
    }
}
