/*
 * Routes H5 game actions through H5GameActionProcessor, switching the activity's screen
 * orientation first when an event asks for one. If the activity is already in the wanted
 * orientation the action is dispatched at once. Otherwise the URL and params are stored as the
 * single pending event and the orientation is requested. onConfigurationChanged, which the
 * activity must forward, then dispatches that event. Around each change it starts
 * PageChangeInterceptor blocking and schedules its stop two seconds later. The activity and
 * container are held weakly, and the processor observes the activity lifecycle so it can clear
 * pending state and helper callbacks on destroy.
 */
package cn.lannenia.peanut.module.lantaren.module.game.h5.route

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.lannenia.common.utils.GlobalHandler
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer
import app.lantaren.h5.H5GameActionProcessor
import app.h5game.H5GameMode
import app.ui.orientation.PageChangeInterceptor
import app.util.Logger2
import java.lang.ref.WeakReference

/**
 * H5游戏事件处理器
 */
internal class H5GameEventProcessor(
    activity: LantaRenActivity,
    h5GameContainer: H5GameContainer
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "H5GameEventProcessor_tag"
    }

    /**
     * Weak references keep the processor from holding the activity alive; most methods return
     * early once it is collected.
     */
    private val activityRef = WeakReference(activity)
    private val containerRef = WeakReference(h5GameContainer)
    private val eventDispatcher = H5GameActionProcessor(activityRef, containerRef)
    /**
     * Only one pending event is kept: a second orientation request before the configuration change
     * overwrites the first. Null means nothing is pending.
     */
    private var pendingGameUrl: String? = null
    private var pendingParams: Map<String, String> = emptyMap()

    init {
        // 绑定Activity生命周期
        activity.lifecycle.addObserver(this)
    }

    // 延迟回调
    private val delayedReset = Runnable {
        // Posted with a 2000 ms delay from onConfigurationChanged and removed in onDestroy.
        PageChangeInterceptor.stopBlocking()
    }

    // ==================== Route Event Handling ====================

    fun dispatchEvent(url: String?, params: Map<String, String>) {
        // A null URL is turned into an "exit" action with empty params.
        url?.let {  eventDispatcher.processAction(url, params) } ?: eventDispatcher.processAction("exit", emptyMap())
    }

    /**
     * 通用事件处理 - 按屏幕方向分发
     */
    fun handleEvent(event: H5GameRouteEvent) {
        // 检查Activity是否可用
        val activity = activityRef.get()
        // Only a live activity that is finishing or destroyed drops the event here; a collected
        // activity passes this check, and the switch methods then return on the null reference.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            Logger2.logVerbose(TAG, "Activity已销毁，忽略事件: $event")
            return
        }
        when (event.orientation) {
            H5GameRouteEvent.Orientation.PORTRAIT -> {
                switchToPortrait(event.gameUrl, event.params)
            }

            H5GameRouteEvent.Orientation.LANDSCAPE -> {
                switchToLandscape(event.gameUrl, event.params)
            }
        }
    }

    /**
     * 请求横屏模式
     */
    fun switchToLandscape(url: String?, params: Map<String, String>) {
        // When already landscape, no configuration change will follow to flush a pending event, so
        // the action must be dispatched now.
        val activity = activityRef.get() ?: return
        // 检查当前是否已经是横屏
        val isCurrentlyLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isCurrentlyLandscape) {
            dispatchEvent(url, params)
            return
        }
        // 设置待处理的游戏信息
        pendingGameUrl = url
        pendingParams = params
        // 请求横屏
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 请求竖屏模式
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun switchToPortrait(url: String?, params: Map<String, String>) {
        val activity = activityRef.get() ?: return

        // 检查当前是否已经是竖屏
        val isCurrentlyPortrait =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Mirrors the landscape path: with no orientation change to wait for, the action runs
        // immediately.
        if (isCurrentlyPortrait) {
            // 如果已经是竖屏，直接处理事件
            dispatchEvent(url, params)
            return
        }

        // 设置待处理的游戏信息
        pendingGameUrl = url
        pendingParams = params
        // 请求竖屏
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        val activity = activityRef.get() ?: return
        // Outside landscape H5 game mode the pending event is neither dispatched nor cleared; it
        // waits for a later qualifying change or onDestroy.
        if(!H5GameMode.isLandscape()) {
            Logger2.logVerbose(TAG, "page is not in landscape h5 game mode,onConfigurationChanged return...")
            return
        }
        // True only for a landscape configuration, e.g. rotating back to portrait passes false to
        // setLandscapeMode.
        val newRotation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Blocking starts before the layout switch and is stopped later by delayedReset.
        PageChangeInterceptor.startBlocking(LantaRenManager.getInstance().lantaRenId)
        activity.setLandscapeMode(newRotation)
        // 执行方向切换前挂起的事件
        pendingGameUrl?.let {
            dispatchEvent(it, pendingParams)
            // Cleared after dispatch so a later configuration change does not replay the same
            // event.
            pendingGameUrl = null
            pendingParams = emptyMap()
        }
        GlobalHandler.postDelayedToMainAfterClear(delayedReset, 2000L)
    }

    // ==================== DefaultLifecycleObserver ====================
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.logVerbose(TAG, "H5GameEventProcessor onDestroy")
        // 清理待处理的状态
        pendingGameUrl = null
        pendingParams = emptyMap()
        // 清理竖屏切换回调
        H5GamePortraitHelper.clearAll()
        // Unregisters itself so the lifecycle keeps no reference to this processor.
        owner.lifecycle.removeObserver(this)
        // 移除延迟的回调
        GlobalHandler.removeCallbacksFromMain(delayedReset)
    }
}
