/*
 * Keeps one app-wide queue of PopupInfo entries and shows at most one LifecyclePopup at a time. An
 * entry is shown only if its owner's lifecycle is not destroyed, its own condition passes,
 * PopupHistoryRepository allows its frequency rule and its key is not hidden. enqueuePopup adds an
 * entry and, outside test mode, calls tryShowNext. tryShowNext drains the queue, picks the first
 * valid entry in PopupInfo's natural order, puts the others back and sets dismiss callbacks that
 * record the display and try the next entry 300 ms later. The queue, currentPopup, currentInfo and
 * hiddenKeys are shared state, guarded by @Synchronized on the object in every public method
 * except reset, init, getHiddenCount, getHiddenKeys and isHidden. In test mode, showQueuedPopups
 * plays every queued entry in sorted order, one after another.
 */
package cn.lannenia.peanut.popup

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.frequency.rule.PopupConfigManager
import app.util.ActivityStack
import app.util.Logger2
import java.lang.ref.WeakReference
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import lifecycle.popup.LifecyclePopup
import lifecycle.popup.PopupHistoryRepository
import lifecycle.popup.PopupInfo

object PopupManager {
    private const val logTag = "dia_conf_tag"
    /**
     * Ordered by PopupInfo's compareTo, so poll returns the head of that order. Iteration, as in
     * getQueuedKeys and the dedup check, visits entries in no particular order.
     */
    private val queue = PriorityBlockingQueue<PopupInfo>()
    private var currentPopup: LifecyclePopup? = null
    /**
     * Weak reference to the PopupInfo behind currentPopup. Only enqueuePopup reads it, to compare
     * priorities, and it first checks by identity that it still matches currentPopup.
     */
    private var currentInfo: WeakReference<PopupInfo>? = null
    /**
     * Created lazily by ensureScope and recreated whenever its job is no longer active, for
     * example after reset cancels it.
     */
    private var scope: CoroutineScope? = null
    /**
     * Keys blocked from showing: enqueuePopup refuses them and tryShowNext skips them until
     * restoreHidden or restoreAllHidden removes them.
     */
    private val hiddenKeys = mutableSetOf<String>()

    /**
     * 是否处于测试模式（测试模式下入队后不自动展示）
     */
    @Volatile
    @set:JvmStatic
    var testMode: Boolean = false

    /**
     * Builds a new scope when none exists or its job has ended. The SupervisorJob keeps one
     * failing child from cancelling the others, and Dispatchers.Main.immediate runs launched code
     * inline when already on the main thread.
     */
    private fun ensureScope(): CoroutineScope? {
        val s = scope
        if (s == null || !s.coroutineContext.job.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            Logger2.logVerbose(logTag, "Recreated coroutine scope")
        }
        return scope
    }

    /**
     * Example: the queue holds A, B and C, and B's owner is destroyed. Filtering leaves A and C;
     * if sorting puts C first, C becomes current and A and B go back into the queue.
     */
    @JvmStatic
    @Synchronized
    fun tryShowNext() {
        // Only a popup still on screen blocks this call; a currentPopup that is set but no longer
        // showing does not.
        if (currentPopup?.isShowing() == true) return
        // Drains the whole queue so every entry can be filtered and sorted in one pass.
        val queuedPopups = mutableListOf<PopupInfo>()
        while (true) {
            val popup = queue.poll() ?: break
            queuedPopups.add(popup)
        }

        if (queuedPopups.isEmpty()) return

        // An entry is kept only if all four checks pass. Rejected entries are not discarded: they
        // are re-queued below and checked again on the next call.
        val validCandidates = queuedPopups.filter { popupInfo ->
            val lifecycle = popupInfo.popup.owner.lifecycle
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@filter false
            }

            // The condition is evaluated against the owner on every call, so its result may differ
            // between calls.
            if (!popupInfo.condition(
                    popupInfo.popup.owner
                )
            ) {
                return@filter false
            }

            // Entries without a frequency rule skip the history check.
            if (popupInfo.frequencyRule != null && !PopupHistoryRepository.canShow(
                    popupInfo.popup.key,
                    popupInfo.frequencyRule
                )
            ) {
                return@filter false
            }

            if (hiddenKeys.contains(popupInfo.popup.key)) {
                return@filter false
            }

            true
        }

        // 取排序后第一个可展示的弹窗，其余的放回队列
        val sorted = validCandidates.sorted()
        // The target is chosen by key, so the next line drops every drained entry with this key,
        // including ones that failed the filter.
        val targetKey = sorted.firstOrNull()?.popup?.key
        val toReEnqueue = queuedPopups.filter { it.popup.key != targetKey }
        for (p in toReEnqueue) queue.add(p)
        // When nothing is valid, every entry is already back in the queue and nothing else
        // changes.
        val target = sorted.firstOrNull() ?: return

        // Set before the coroutine is launched, so an enqueue arriving in between sees a current
        // popup and its forced-priority check applies.
        currentPopup = target.popup
        currentInfo = WeakReference(target)
        // The destroy observer holds the popup only weakly.
        val target2 = WeakReference(currentPopup)
        val lifecycle = target.popup.owner.lifecycle
        Logger2.logVerbose(logTag, "show called, scope active: ${scope?.coroutineContext?.job?.isActive}")

        val s = ensureScope()
        if (s != null && s.coroutineContext.job.isActive) {
            s.launch {
                // Dismisses the popup when its owner is destroyed, then detaches itself.
                val observer = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        target2.get()?.dismiss()
                        lifecycle.removeObserver(this)
                    }
                }
                lifecycle.addObserver(observer)
                // onDismiss detaches the observer, records the display for the frequency rule,
                // runs the caller's callback and clears currentPopup before scheduling the next
                // attempt.
                target.popup.setCallbacks(
                    onShow = { target.onShow?.invoke() },
                    onDismiss = {
                        lifecycle.removeObserver(observer)
                        PopupHistoryRepository.recordShown(target.popup.key, target.frequencyRule)
                        target.onDismiss?.invoke()
                        currentPopup = null

                        // 延迟后展示下一个弹窗
                        scope?.launch {
                            // Runs in whatever scope is current at dismiss time. If reset has
                            // cancelled it, tryShowNext is never reached.
                            delay(300)
                            tryShowNext()
                        }
                    }
                )
            }
        } else {
            Logger2.logVerbose(logTag, "Failed to create active coroutine scope")
        }
    }

    /**
     * Not synchronized. The queue is cleared before dismiss runs, so if dismiss throws, the catch
     * only has to clear currentPopup and hiddenKeys.
     */
    @JvmStatic
    fun reset() {
        try {
            // Also cancels any pending 300 ms follow-up. A later show gets a fresh scope from
            // ensureScope.
            scope?.cancel()
            queue.clear()
            currentPopup?.dismiss()
            currentPopup = null
            hiddenKeys.clear()
        } catch (e: Throwable) {
            // 忽略重置时的异常
            currentPopup = null
            hiddenKeys.clear()
            Logger2.logVerboseWithError(logTag, "reset: dismiss failed", e)
        }
    }

    /**
     * 获取当前弹窗队列中的key列表
     */
    @JvmStatic
    @Synchronized
    fun getQueuedKeys(): List<String> {
        // The current popup's key comes first, then queued keys in iteration order, not priority
        // order.
        val keys = mutableListOf<String>()
        
        // 当前显示的弹窗
        currentPopup?.key?.let { keys.add(it) }
        
        // 队列中的弹窗
        queue.forEach { popupInfo ->
            keys.add(popupInfo.popup.key)
        }
        
        return keys
    }

    /**
     * 获取隐藏的弹窗数量
     */
    @JvmStatic
    fun getHiddenCount(): Int {
        return hiddenKeys.size
    }

    /**
     * 获取被隐藏的弹窗key列表
     */
    @JvmStatic
    fun getHiddenKeys(): List<String> {
        return hiddenKeys.toList()
    }

    /**
     * 获取当前等待显示的弹窗数量
     */
    @JvmStatic
    @Synchronized
    fun getPendingCount(): Int {
        // Example: one popup showing and three queued gives 4.
        return queue.size + (if (currentPopup != null) 1 else 0)
    }

    /**
     * 隐藏弹窗（通过key列表）
     */
    @JvmStatic
    @Synchronized
    fun hidePopups(keys: List<String>) {
        // Keys stay hidden even when no popup with them exists yet, so later enqueues with those
        // keys are refused.
        hiddenKeys.addAll(keys)
        Logger2.logVerbose(logTag, "隐藏弹窗: $keys")
        
        // 如果当前正在显示的弹窗被隐藏，直接关闭
        currentPopup?.let { popup ->
            if (keys.contains(popup.key)) {
                // If the popup's onDismiss callback fires, it also schedules tryShowNext 300 ms
                // later.
                currentPopup?.dismiss()
                currentPopup = null
                Logger2.logVerbose(logTag, "隐藏当前弹窗: ${currentPopup?.key}")
            }
        }
        
        // 从队列中移除被隐藏的弹窗
        val remainingPopups = mutableListOf<PopupInfo>()
        val removedKeys = mutableListOf<String>()
        // Every entry is polled; entries that are not hidden are re-added, and the queue re-sorts
        // them.
        while (true) {
            val popup = queue.poll() ?: break
            if (keys.contains(popup.popup.key)) {
                removedKeys.add(popup.popup.key)
                Logger2.logVerbose(logTag, "从队列移除弹窗: ${popup.popup.key}")
            } else {
                remainingPopups.add(popup)
            }
        }
        for (popup in remainingPopups) {
            queue.add(popup)
        }
        Logger2.logVerbose(logTag, "隐藏弹窗完成，移除 ${removedKeys.size} 个")
    }

    /**
     * 移除所有弹窗
     */
    @JvmStatic
    @Synchronized
    fun clearAll(): Int {
        // Returns 1 for a current popup plus the queue size, for example 1 + 2 = 3. Hidden keys
        // are kept. On an exception it returns 0, even if some entries were already removed.
        var removedCount = 0
        return try {
            // 关闭当前弹窗
            currentPopup?.let { popup ->
                popup.dismiss()
                currentPopup = null
                removedCount++
            }
            
            // 清空队列
            val queueSize = queue.size
            queue.clear()
            removedCount += queueSize
            
            Logger2.logVerbose(logTag, "移除所有弹窗完成，共移除 $removedCount 个")
            removedCount
        } catch (e: Exception) {
            Logger2.logVerbose(logTag, "移除所有弹窗完成，共移除 $removedCount 个")
            0
        }
    }

    /**
     * 移除指定弹窗
     */
    @JvmStatic
    @Synchronized
    fun removePopup(key: String): Boolean {
        // Removes every entry with this key, whether showing or queued, and returns true if at
        // least one was found. Exceptions are logged and reported as false.
        try {
            var removed = false
            
            // 检查当前弹窗
            if (currentPopup?.key == key) {
                currentPopup?.dismiss()
                currentPopup = null
                removed = true
                Logger2.logVerbose(logTag, "移除当前显示的弹窗: $key")
            }
            
            // 从队列中移除
            val remainingPopups = mutableListOf<PopupInfo>()
            while (true) {
                val popup = queue.poll() ?: break
                if (popup.popup.key == key) {
                    removed = true
                    Logger2.logVerbose(logTag, "从队列中移除弹窗: $key")
                } else {
                    remainingPopups.add(popup)
                }
            }
            
            // 将剩余的弹窗重新加入队列
            for (popup in remainingPopups) {
                queue.add(popup)
            }

            if (removed) {
                Logger2.logVerbose(logTag, "成功移除弹窗: $key")
            } else {
                Logger2.logVerbose(logTag, "未找到要移除的弹窗: $key")
            }
            
            return removed
        } catch (e: Exception) {
            Logger2.logVerboseWithError(logTag, "移除弹窗时发生异常: $key", e)
            return false
        }
    }

    /**
     * 批量移除弹窗
     */
    @JvmStatic
    @Synchronized
    fun removeBatch(keys: List<String>): Int {
        // Counts keys, not entries: a key found both showing and queued adds 1. Calling the
        // synchronized removePopup works because the object lock is reentrant.
        var removedCount = 0
        
        for (key in keys) {
            if (removePopup(key)) {
                removedCount++
            }
        }
        
        Logger2.logVerbose(logTag, "批量移除弹窗完成，成功移除 $removedCount 个")
        return removedCount
    }


    @JvmStatic
    fun init(context: Context) {
        // Prefers the application context and falls back to the given context if it is null.
        val appContext = context.applicationContext ?: context
        PopupConfigManager.init(appContext) {
            Logger2.logVerbose(logTag, "load local success...")
        }
        PopupHistoryRepository.initialize(appContext)
    }

    /**
     * 检查指定key的弹窗是否被隐藏
     * @param popupKey 弹窗key
     * @return true表示弹窗被隐藏，false表示未隐藏
     */
    @JvmStatic
    fun isHidden(popupKey: String): Boolean {
        return hiddenKeys.contains(popupKey)
    }

    /**
     * 检查指定key的弹窗是否正在显示或等待显示
     * @param popupKey 弹窗key
     * @return true表示弹窗正在显示或等待显示，false表示既没显示也没等待显示
     */
    @JvmStatic
    @Synchronized
    fun isShowingOrQueued(popupKey: String): Boolean {
        // 检查是否正在显示
        if (currentPopup?.key == popupKey) {
            return true
        }

        // 检查是否在等待显示队列中
        if (queue.isNotEmpty()) {
            // Linear scan; iteration order does not matter for a membership test.
            for (popupInfo in queue) {
                if (popupInfo.popup.key == popupKey) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 将弹窗加入展示队列
     *
     * 被隐藏或已在队列中的弹窗会被忽略；非测试模式下随后尝试展示。
     */
    @JvmStatic
    @Synchronized
    fun enqueuePopup(newPopup: PopupInfo) {
        // 检查是否被隐藏
        if (hiddenKeys.contains(newPopup.popup.key)) {
            // Hidden entries are dropped, not held back, so restoring the key later does not bring
            // them back.
            Logger2.logVerbose(logTag, "弹窗被隐藏，跳过显示: ${newPopup.popup.key}")
            return
        }

        // 去重：检查是否已在队列中
        if (queue.isNotEmpty()) {
            // Dedup covers only queued entries; an entry with the same key as the popup on screen
            // is still accepted.
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                val popup = iterator.next()
                if (popup.popup.key == newPopup.popup.key) {
                    return
                }
            }
        }
        val current = currentPopup

        // 强制弹窗可中断当前弹窗
        if (newPopup.isForced && current != null) {
            // currentInfo is used only while it still refers, by identity, to the entry of the
            // popup on screen.
            val currentPopupInfo = currentInfo?.get()?.takeIf { it.popup === current }
            // 新弹窗优先级更高时关闭当前弹窗
            if (currentPopupInfo != null && newPopup.priority > currentPopupInfo.priority) {
                // Example: a forced entry with priority 8 dismisses a current popup of priority 5,
                // but at priority 5 it just waits in the queue. The dismissed entry is not
                // re-queued.
                current.dismiss()
            }
        }
        queue.add(newPopup)
        Logger2.logVerbose(logTag, "show: ${newPopup.popup.key}")
        // In test mode entries only accumulate until showQueuedPopups is called.
        if (!testMode) {
            tryShowNext()
        }
    }

    /**
     * 恢复所有隐藏的弹窗显示
     */
    @JvmStatic
    @Synchronized
    fun restoreAllHidden() {
        // The keys are copied so the count can still be logged after clearing. tryShowNext runs
        // only if something was hidden.
        val hiddenKeysList = hiddenKeys.toList()
        if (hiddenKeysList.isNotEmpty()) {
            hiddenKeys.clear()
            Logger2.logVerbose(logTag, "恢复所有隐藏弹窗显示，共 ${hiddenKeysList.size} 个")
            if (!testMode) {
                tryShowNext()
            }
        }
    }

    /**
     * 强制显示队列中的弹窗（测试模式使用）
     */
    @JvmStatic
    @Synchronized
    fun showQueuedPopups() {
        // Does nothing outside test mode or while a popup is showing.
        if (!testMode) return

        // 检查当前是否有弹窗正在显示
        if (currentPopup?.isShowing() == true) return

        // 获取当前Activity，如果不是FragmentActivity则无法显示弹窗
        val activity = ActivityStack.getInstance().topActivity as? FragmentActivity ?: return

        // 获取所有待显示的弹窗
        val queuedPopups = mutableListOf<PopupInfo>()
        // Drains and sorts everything. Unlike tryShowNext, no condition, frequency or hidden check
        // is applied.
        while (true) {
            val popup = queue.poll() ?: break
            queuedPopups.add(popup)
        }

        if (queuedPopups.isNotEmpty()) {
            // 排序
            queuedPopups.sort()
            // 递归循环展示弹窗
            showPopupsInTestMode(activity, queuedPopups)
        }
    }

    /**
     * 依次展示指定popup列表
     *
     * @param activity 当前Activity，必须是FragmentActivity
     * @param popups 要展示的popup列表
     * @param index 当前展示的索引，默认从0开始
     */
    private fun showPopupsInTestMode(activity: FragmentActivity, popups: List<PopupInfo>, index: Int = 0) {
        // Shows popups[index]. Its onDismiss calls this method again with index + 1 right away,
        // with no delay, so the list plays in order. Entries are never returned to the queue.
        if (index >= popups.size) return

        val popupInfo = popups[index]
        // 检查popup的生命周期状态，如果已销毁则创建新的popup
        val currentPopup = if (popupInfo.popup.owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // An entry whose owner is destroyed is rebuilt on the top activity and its fragment
            // manager, and a copy of the PopupInfo carries the new popup.
            val newPopup = popupInfo.popup.recreateWithNewOwner(activity, activity.supportFragmentManager)
            popupInfo.copy(popup = newPopup)
        } else {
            popupInfo
        }

        val lifecycle = currentPopup.popup.owner.lifecycle

        // 跳过已销毁的popup
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // If the owner is still destroyed after recreation, the entry is skipped and the next
            // index is shown.
            showPopupsInTestMode(activity, popups, index + 1)
            return
        }

        // The local currentPopup shadows the property, hence this.currentPopup here.
        this.currentPopup = currentPopup.popup
        currentInfo = WeakReference(currentPopup)
        val target2 = WeakReference(this.currentPopup)

        ensureScope()?.launch {
            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    target2.get()?.dismiss()
                    lifecycle.removeObserver(this)
                }
            }
            lifecycle.addObserver(observer)
            currentPopup.popup.setCallbacks(
                onShow = { currentPopup.onShow?.invoke() },
                onDismiss = {
                    lifecycle.removeObserver(observer)
                    PopupHistoryRepository.recordShown(currentPopup.popup.key, currentPopup.frequencyRule)
                    currentPopup.onDismiss?.invoke()
                    this@PopupManager.currentPopup = null

                    // 弹窗消失后展示下一个popup
                    showPopupsInTestMode(activity, popups, index + 1)
                }
            )
        }
    }

    /**
     * 恢复指定的隐藏弹窗显示
     */
    @JvmStatic
    @Synchronized
    fun restoreHidden(keys: List<String>) {
        val restoredKeys = mutableListOf<String>()
        
        // Only keys actually present in hiddenKeys count. tryShowNext runs only when at least one
        // key was restored.
        keys.forEach { key ->
            if (hiddenKeys.remove(key)) {
                restoredKeys.add(key)
                Logger2.logVerbose(logTag, "恢复弹窗显示: $key")
            }
        }
        
        if (restoredKeys.isNotEmpty()) {
            Logger2.logVerbose(logTag, "恢复弹窗显示完成，恢复 ${restoredKeys.size} 个")
            if (!testMode) {
                tryShowNext()
            }
        }
    }
}
