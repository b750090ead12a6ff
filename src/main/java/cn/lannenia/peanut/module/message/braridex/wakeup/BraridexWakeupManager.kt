/*
 * Keeps at most one manager, bound to one FragmentActivity, that fetches a reminder through the
 * activity-scoped BraridexViewModel and shows BraridexUserDialog only when that activity can host
 * it. showFor reuses the current manager if it is bound to the same activity; otherwise it
 * disposes the old one and creates a new one. Construction registers the manager as a lifecycle
 * observer and as the fragment-result listener for "braridex_interaction_request", and dialog
 * results are forwarded to the view model. onResume retries a reminder that was left pending,
 * onDestroy disposes, and once the dismissed flag is set every entry point returns early.
 */
package cn.lannenia.peanut.module.message.braridex.wakeup

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.module.message.braridex.data.BraridexReminderBean
import cn.lannenia.peanut.module.message.braridex.dialog.BraridexUserDialog
import app.lormeza.BraridexViewModel
import java.lang.ref.WeakReference

/**
 * 重连触发管理器
 *
 * 生命周期感知组件，挂载到 FragmentActivity 上：
 * - 通过 ViewModel 获取弹窗数据
 * - 在 Activity 前台可见时触发弹窗
 * - 使用 FragmentResultAPI 接收弹窗的用户交互事件
 */
class BraridexWakeupManager private constructor(activity: FragmentActivity) :
    DefaultLifecycleObserver {

    /**
     * Held weakly, so the manager does not keep the activity reachable; every use checks for null.
     */
    private val activityRef = WeakReference(activity)

    // Activity-scoped ViewModel：重连模块会话级状态容器
    private val viewModel: BraridexViewModel =
        ViewModelProvider(activity)[BraridexViewModel::class.java]

    /**
     * Set only by dispose and never reset, so a disposed manager cannot be reused; showFor creates
     * a new one instead.
     */
    private var dismissed = false

    // region 生命周期
    init {
        // Both registrations happen in the constructor, so creating the manager is enough to get
        // lifecycle callbacks and dialog results.
        activity.lifecycle.addObserver(this)
        activity.supportFragmentManager.setFragmentResultListener(
            "braridex_interaction_request", activity
        ) { _, result -> this@BraridexWakeupManager.onInteractionResult(result) }
    }

    /**
     * Picks up a reminder that showPopup kept because the activity was below STARTED or had saved
     * its state.
     */
    override fun onResume(owner: LifecycleOwner) {
        // 可见时展示 ViewModel 中尚未消费的候选
        viewModel.reminder.value?.let { showPopup(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }

    // endregion

    // region 私有逻辑

    /** 通用入口：校验存活后通过 ViewModel 异步拉取弹窗数据 */
    fun requestPopup() {
        if (dismissed) return
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // showPopup is passed as the callback, so the fetched bean goes through the same liveness
        // checks as the onResume path.
        viewModel.fetchReminder(::showPopup)
    }

    /** 校验当前 Activity 仍有效后展示弹窗 */
    private fun showPopup(bean: BraridexReminderBean) {
        val activity = activityRef.get()
        if (dismissed || activity == null || activity.isFinishing || activity.isDestroyed
            || !isActiveFor(activity)
        ) {
            // A stale manager or a dead activity drops the candidate, so it cannot be shown later.
            viewModel.clearReminder()
            return
        }
        // show() 必须满足 STARTED 和非 stateSaved；不满足时保留当前候选，不在此做重试。
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            || activity.supportFragmentManager.isStateSaved
        ) {
            // Returns without clearing, so the candidate stays in the view model for the next
            // onResume.
            return
        }
        val fragmentManager = activity.supportFragmentManager
        // 用户侧没有弹窗内容且主播侧有弹窗内容时，切换到主播侧文案。
        val userHasWords = bean.userSide?.hasPopupContent == true
        val anchorHasWords = bean.anchorSide?.hasPopupContent == true
        // The user side wins whenever it has content: user has none and anchor has some gives
        // true; both have content gives false.
        val useAnchorPopup = !userHasWords && anchorHasWords
        BraridexUserDialog.show(fragmentManager, bean, useAnchorPopup)
        // Cleared after showing, so a later onResume does not show the same reminder again.
        viewModel.clearReminder()
    }

    private fun onInteractionResult(result: Bundle) {
        if (dismissed) return
        // 空结果：不携带交互动作
        if (result.keySet().isEmpty()) {
            // An empty result bundle carries no action, so only the current state is fetched
            // again.
            viewModel.fetchCurrent()
            return
        }
        // 携带交互动作的结果：提交到 ViewModel
        val action = result.getString("braridex_interaction_action")
        // A missing key reads as 0, and takeIf turns 0 or a negative id into null.
        val targetUid = result.getLong("braridex_interaction_target_uid", 0L)
        viewModel.submitSearch(action, targetUid.takeIf { it > 0 })
    }

    /** 释放所有资源（幂等，可多次调用） */
    private fun dispose() {
        // Returning early makes dispose safe to repeat, for example from showFor and then from
        // onDestroy.
        if (dismissed) return
        // Runs before dismissed is set, because clearPopupDialog returns early once dismissed is
        // true.
        clearPopupDialog()
        val activity = activityRef.get()
        activity?.run {
            supportFragmentManager.clearFragmentResultListener(
                "braridex_interaction_request"
            )
            lifecycle.removeObserver(this@BraridexWakeupManager)
        }
        dismissed = true
        // The global slot is cleared only if it still points at this manager, so a newer manager
        // is not unregistered.
        if (currentInstance?.get() === this) currentInstance = null
        activityRef.clear()
    }

    // endregion

    fun clearPopupDialog() {
        if (dismissed) return
        // The view model is reset even when the activity has already been collected.
        viewModel.reset()
        val activity = activityRef.get() ?: return
        BraridexUserDialog.dismiss(activity.supportFragmentManager)
    }

    companion object {
        /**
         * Held weakly, so get() can return null after the manager is collected; showFor then
         * creates a new one.
         */
        private var currentInstance: WeakReference<BraridexWakeupManager>? = null

        /** 获取或创建给定 Activity 的 [BraridexWakeupManager]，并立即异步拉取弹窗数据 */
        fun showFor(activity: FragmentActivity) {
            val existing = currentInstance?.get()
            // isActiveFor compares activities by identity and fails after dispose.
            if (existing?.isActiveFor(activity) == true) {
                existing.requestPopup()
                return
            }
            // The old manager belongs to another activity or is dead, so its listener and observer
            // are removed first.
            existing?.dispose()
            val manager = BraridexWakeupManager(activity)
            currentInstance = WeakReference(manager)
            manager.requestPopup()
        }
    }

    private fun isActiveFor(activity: FragmentActivity): Boolean =
        !dismissed && activityRef.get() === activity
}
