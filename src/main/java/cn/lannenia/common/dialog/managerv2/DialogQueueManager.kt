/*
 * Keeps named groups of dialog requests and shows them one at a time as DialogFragments on the
 * FragmentManager of the last resumed FragmentActivity. init must run first: it registers the
 * lifecycle callbacks, and the resume callback is the only place the current activity is recorded,
 * so until then enqueue can create no group. enqueue finds or creates the group for a key and
 * hands the request to that key's DialogQueueOperations strategy. A group's showNext polls its
 * priority queue, marks the request current and posts the show to the main thread. A lifecycle
 * observer on the shown dialog clears the current request and calls showNext again when the dialog
 * is destroyed. Every dialog gets a tag of TAG_PREFIX, the group key and "_&_", followed by the
 * request tag or class name plus time, and all lookup and dismissal here matches on that tag.
 */
package cn.lannenia.common.dialog.managerv2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.DialogListener
import app.dialog.DialogRequest
import app.util.Logger2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue

/**
 * 弹窗队列管理器
 */
object DialogQueueManager : Application.ActivityLifecycleCallbacks {

    /**
     * Group key used whenever a caller omits groupKey; the resume callback always creates this
     * group.
     */
    const val DEFAULT_GROUP_KEY: String = "default"

    private const val TAG = "dialog_queue_manager_tag"
    /**
     * Set by init so that later calls do not register the lifecycle callbacks a second time.
     */
    private var registered: Boolean = false
    /**
     * One group per key, holding that key's queue and current request; entries stay until reset
     * clears the map.
     */
    private val groups = ConcurrentHashMap<String, FragmentManagerGroup>()

    /**
     * Keys with no entry here get a new QueuedHandler from getStrategy on every call.
     */
    private val strategies = ConcurrentHashMap<String, DialogQueueOperations>()
    /**
     * Set only in onActivityResumed and cleared when that activity is destroyed, so it is null
     * before the first resume.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Main-looper handler; fragment transactions and dismissals are posted here so they run on the
     * main thread whatever thread called in.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 初始化
     * @param application Application
     */
    @JvmStatic
    fun init(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 添加指定组key，设置策略实现
     * @param groupKey String
     * @param strategy DialogQueueOperations
     */
    @JvmStatic
    fun setStrategy(groupKey: String, strategy: DialogQueueOperations) {
        strategies[groupKey] = strategy
    }

    /**
     * 入队请求
     * @param dialogRequest DialogRequest
     * @param groupKey String
     * @param showedForce Boolean 是否强制显示
     */
    @JvmStatic
    fun enqueue(dialogRequest: DialogRequest, groupKey: String = DEFAULT_GROUP_KEY, showedForce: Boolean = false) {
        // An existing group is used even when no FragmentManager is available, but a new group is
        // created only when one is. Example: an enqueue for a new key before any activity has
        // resumed finds fm null and group null, and the request is only logged.
        val fm = getCurrentFragmentManagerOrNull()
        val group = groups[groupKey] ?: fm?.let { groups.getOrPut(groupKey) { FragmentManagerGroup(it) } }
        fm?.let { group?.attachFragmentManager(it) }

        // The strategy decides how the request enters the group: queued by priority or shown
        // straight away.
        val strategy = getStrategy(groupKey)
        if (group != null) {
            strategy.enqueue(dialogRequest, group, groupKey, showedForce)
        } else {
            Logger2.logVerbose(TAG, "enqueue failed: No fragmentManager attached for groupKey=$groupKey")
        }
    }

    /**
     * 恢复指定组
     * @param groupKey String
     */
    @JvmStatic
    fun resume(groupKey: String = DEFAULT_GROUP_KEY) {
        // Does nothing unless the group is paused; otherwise it unpauses and tries to show the
        // next request.
        groups[groupKey]?.resumeGroup(groupKey)
    }

    /**
     * 暂停指定组
     * @param groupKey String
     */
    @JvmStatic
    fun pause(groupKey: String = DEFAULT_GROUP_KEY) {
        // Only sets the flag: a dialog already on screen stays, and showNext stops starting new
        // ones.
        groups[groupKey]?.setPaused(true)
    }

    /**
     * 取消当前和队列中的相同弹窗
     * @param groupKey String
     */
    @JvmStatic
    fun cancel(groupKey: String = DEFAULT_GROUP_KEY) {
        // Dismisses the current dialog and removes queued requests of the same dialog class.
        groups[groupKey]?.cancel(groupKey)
    }

    /**
     * 当activity resume的时候，重新绑定fm，实现队列恢复
     * @param fragmentManager FragmentManager
     * @param groupKey String
     */
    @JvmStatic
    fun attachFragmentManager(groupKey: String = DEFAULT_GROUP_KEY, fragmentManager: FragmentManager
    ) {
        // A new group is built with this fm; for an existing group the next line rebinds it.
        val group = groups.getOrPut(groupKey) { FragmentManagerGroup(fragmentManager) }
        group.attachFragmentManager(fragmentManager)
    }

    /**
     * 重置所有弹窗并清空
     */
    @JvmStatic
    fun reset() {
        // Each group drops its current dialog and queue before its tagged fragments are dismissed.
        groups.forEach { (groupKey, group) ->
            group.reset()
            group.dismissGroupAsync(groupKey)
        }
        // Clearing the map means later enqueues start with fresh, unpaused groups.
        groups.clear()
        // Drops every runnable still pending on the shared handler, such as shows already posted
        // by showNext or tasks passed to post().
        handler.removeCallbacksAndMessages(null)
        // 关闭缓存组
        dismissCachedGroup()
    }

    /**
     * 关闭所有缓存弹窗
     */
    private fun dismissCachedGroup() {
        // Dismisses, on the main thread, every fragment whose tag carries TAG_PREFIX, whatever its
        // group.
        getCurrentActivity()?.supportFragmentManager?.let { fm ->
            handler.post {
                fm.dismissQueueDialogs()
            }
        }
    }

    /**
     * 关闭当前FragmentManager中的队列弹窗
     * @receiver FragmentManager
     */
    private fun FragmentManager.dismissQueueDialogs() {
        this.fragments
            .filterIsInstance<DialogFragment>()
            .filter { it.tag?.startsWith(FragmentManagerGroup.TAG_PREFIX) == true }
            .forEach { it.dismissAllowingStateLoss() }
    }

    /**
     * The fallback strategy is not stored, so each call without a registered strategy builds a new
     * one.
     */
    @JvmStatic
    private fun getStrategy(groupKey: String): DialogQueueOperations =
        strategies[groupKey] ?: QueuedHandler()

    /**
     * Null before the first resume, after the tracked activity is destroyed, or once it is garbage
     * collected.
     */
    @JvmStatic
    fun getCurrentActivity(): FragmentActivity? = activityRef?.get()

    @JvmStatic
    fun getCurrentFragmentManagerOrNull(): FragmentManager? {
        return getCurrentActivity()?.supportFragmentManager
    }

    /**
     * Group code resolves its FragmentManager through this, that is, from the current activity,
     * not from its own fragmentManagerRef.
     */
    private fun currentFragmentManager(): FragmentManager? {
        return getCurrentFragmentManagerOrNull()
    }

    /**
     * Runs the task on the main thread; reset removes it if it has not run yet.
     */
    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    override fun onActivityResumed(activity: Activity) {
        // Other Activity types are neither tracked nor used for dialogs.
        if (activity !is FragmentActivity) return

        activityRef = WeakReference(activity)
        groups.forEach {
            Logger2.logVerbose(
                TAG,
                "dialog queue manager onActivityResumed, group:${it.key}-${it.value}"
            )
            // Rebinds every existing group to the FragmentManager of the activity now in front.
            it.value.attachFragmentManager(activity.supportFragmentManager)
        }
        // Creates the default group if it does not exist yet.
        attachFragmentManager(fragmentManager = activity.supportFragmentManager)
        val fragments = activity.supportFragmentManager.fragments
        fragments.forEach {
            // Mini-page dialogs still attached to the resumed activity are put back into their
            // mini-page window.
            if (it is BaseBindingDialogFragment<*>) {
                if (it.isMiniPage()) {
                    it.enterMiniPageWindow()
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the tracked one, so an older activity's
        // destroy does not drop a newer reference.
        if (activityRef?.get() == activity) {
            activityRef = null
        }
    }

    /**
     * 查找当前正在显示的请求弹窗
     * @param request DialogRequest
     * @receiver FragmentManagerGroup
     * @return DialogFragment?
     */
    @JvmStatic
    private fun findShowingDialog(request: DialogRequest?, groupKey: String): BaseBindingDialogFragment<*>? {
        val fm = getCurrentFragmentManagerOrNull() ?: return null
        // Example: groupKey "home" gives "dialog_queue_home_&_", so only dialogs of that group
        // match.
        val prefix = "${FragmentManagerGroup.TAG_PREFIX}${groupKey}_&_"
        val showingFragment = fm.fragments
            .filterIsInstance<BaseBindingDialogFragment<*>>()
            .firstOrNull {
                // Needs the exact class, the group's tag and a fragment that is added and not
                // being removed; with a null request the class test always fails.
                it::class.java == request?.dialogClass
                        && it.tag?.startsWith(prefix) == true
                        && it.isAdded
                        && !it.isRemoving
            }
        return showingFragment
    }

    /**
     * 获取队列对应实例
     * @property queue PriorityBlockingQueue<DialogRequest>
     * @property currentRequest DialogRequest?
     * @property paused Boolean
     * @property fragmentManagerRef WeakReference<FragmentManager>
     */
    class FragmentManagerGroup(fm: FragmentManager) {
        /**
         * Weak so a group does not hold on to a destroyed activity's FragmentManager; replaced on
         * every attach.
         */
        private var fragmentManagerRef: WeakReference<FragmentManager> = WeakReference(fm)
        /**
         * With no comparator, PriorityBlockingQueue orders requests by DialogRequest's own
         * compareTo and throws ClassCastException if it is not Comparable.
         */
        private val queue = PriorityBlockingQueue<DialogRequest>()

        /**
         * The request being shown or posted for showing; while it is set, showNext starts nothing
         * else.
         */
        @Volatile
        private var currentRequest: DialogRequest? = null

        @Volatile
        private var paused = false

        @JvmSynthetic
        fun isPaused(): Boolean = paused

        fun setPaused(paused: Boolean) {
            this.paused = paused
        }

        fun pause() {
            paused = true
        }

        fun resumeGroup(groupKey: String) {
            if (!paused) return
            paused = false
            showNext(groupKey)
        }

        fun attachFragmentManager(fm: FragmentManager) {
            fragmentManagerRef = WeakReference(fm)
        }

        fun dismissGroupAsync(groupKey: String) {
            // The FragmentManager is resolved now; the dismissal runs later on the main thread,
            // and nothing happens if no activity is current.
            val fm = currentFragmentManager() ?: return
            handler.post {
                dismissDialogsByTag(fm, groupKey)
            }
        }

        private fun dismissDialogsByTag(fm: FragmentManager, groupKey: String) {
            val prefix = "${TAG_PREFIX}${groupKey}_&_"
            for (f in fm.fragments) {
                if (f is DialogFragment) {
                    val tag = f.tag ?: continue
                    if (tag.startsWith(prefix)) {
                        f.dismissAllowingStateLoss()
                    }
                }
            }
        }

        fun reset() {
            // Must run before currentRequest is cleared, because dismissCurrent finds the dialog
            // through it.
            dismissCurrent()
            queue.clear()
            currentRequest = null
        }

        /**
         * 关闭当前显示弹窗，并清空当前值
         * @receiver FragmentManagerGroup
         */
        fun dismissCurrent(groupKey: String? = null) {
            val req = currentRequest
            if (req != null) {
                // Only the part before the first "_&_" is used below, so the time suffix never
                // affects matching.
                val tag =
                    "$TAG_PREFIX${groupKey}_&_${req.tag ?: "${req.dialogClass.simpleName}_&_${System.currentTimeMillis()}"}"
                val fm = currentFragmentManager()
                // Example: groupKey "home" and req.tag "vip" match a fragment of the same class
                // whose tag starts with "dialog_queue_home_&_" and ends with "_&_vip". With a null
                // groupKey the group test is skipped and a matching dialog from any group
                // qualifies.
                val f = fm?.fragments?.firstOrNull {
                    val t = it.tag ?: return@firstOrNull false
                    it::class.java == req.dialogClass && t.startsWith(TAG_PREFIX) &&
                        (groupKey == null || t.startsWith(tag.substringBefore("_&_") + "_&_")) &&
                        (req.tag == null || t.endsWith("_&_${req.tag}"))
                }
                if (f is DialogFragment) {
                    f.dismissAllowingStateLoss()
                }
            }
            // Cleared even when no fragment was found, which lets showNext move on.
            currentRequest = null
        }

        /**
         * 优先级入队
         * @param request DialogRequest
         * @param showedForce Boolean
         * @param groupKey String
         */
        fun enqueueWithPriority(request: DialogRequest, showedForce: Boolean, groupKey: String) {
            // Locks the group; showNext locks the same object, and the lock is reentrant, so the
            // nested calls below do not block.
            synchronized(this) {
                val findShowingDialog = findShowingDialog(request, groupKey)
                if (findShowingDialog != null) {
                    // A same-class dialog of this group in mini-page mode is expanded, and the new
                    // request is dropped, not queued.
                    if (findShowingDialog.isMiniPage()) {
                        Logger2.logVerbose(
                            TAG,
                            "enqueueSequential findMiniPageDialog:${findShowingDialog}"
                        )
                        // 当前显示相同窗口，附加展开窗口
                        handler.post {
                            findShowingDialog.exitMiniPage()
                        }
                        return
                    }
                    if (request.dialogClass == currentRequest?.dialogClass) {
                        val currentPriority =
                            currentRequest?.priority ?: Int.MIN_VALUE
                        // Example: with the current request at priority 5, a forced request at
                        // priority 10 replaces it, while a forced request at priority 5 is queued.
                        if (showedForce && request.priority > currentPriority) {
                            Logger2.logVerbose(
                                TAG,
                                "enqueueSequential existed dialog, but force show request:${request.dialogClass}"
                            )
                            // 直接显示
                            dismissCurrent(groupKey)

                            // After dismissCurrent cleared the current request, showNext polls the
                            // top of the queue, which need not be this request if another outranks
                            // it.
                            queue.offer(request)
                            showNext(groupKey)
                        } else {
                            // 相同标签队列中
                            Logger2.logVerbose(
                                TAG,
                                "enqueueSequential not existed same showing dialog,offer queue request:${request.dialogClass}"
                            )
                            queue.offer(request)
                        }
                    } else {
                        // 队列中
                        Logger2.logVerbose(
                            TAG,
                            "enqueueSequential existed showing dialog,offer queue request:${request.dialogClass}"
                        )
                        // A same-class dialog of this group is on screen but is not the current
                        // request, for example one shown by enqueueSequential; the request waits
                        // in the queue.
                        queue.offer(request)
                    }

                } else {

                    Logger2.logVerbose(
                        TAG,
                        "enqueueSequential offer queue request:${request.dialogClass}"
                    )
                    queue.offer(request)
                    // showNext returns early if the group is paused or busy, leaving the request
                    // queued.
                    showNext(groupKey)
                }
            }

        }

        /**
         * 顺序入队
         * @param request DialogRequest
         * @param groupKey String
         */
        fun enqueueSequential(request: DialogRequest, groupKey: String) {
            val dialog = findShowingDialog(request, groupKey)
            if (dialog != null) {
                // Same-class mini-page dialog: its window is restored and the request is dropped.
                if (dialog.isMiniPage()) {
                    Logger2.logVerbose(
                        TAG,
                        "enqueueSequential findMiniPageDialog:${dialog}"
                    )
                    // 当前显示相同窗口，附加展开窗口
                    handler.post {
                        dialog.restoreWindow()
                    }
                    return
                } else {
                    Logger2.logVerbose(
                        TAG,
                        "enqueueSequential findPageDialog:${dialog}"
                    )
                }

            }
            // The request is dropped without logging when no activity is current.
            val fm = getCurrentFragmentManagerOrNull() ?: return

            // showDialogNow bypasses the queue and currentRequest, so pause, cancel and showNext
            // do not track this dialog.
            handler.post {
                showDialogNow(request, groupKey, fm)
            }
        }

        fun showNext(groupKey: String) {
            synchronized(this) {
                // At most one request per group is in flight at a time.
                if (paused || currentRequest != null) {
                    Logger2.logVerbose(
                        TAG,
                        "showNext return. isPaused:${paused}, currentRequest:${currentRequest}"
                    )
                    return
                }

                val fm = currentFragmentManager()

                if (fm == null || fm.isDestroyed) {
                    Logger2.logVerbose(
                        TAG,
                        "showNext return. fm:${fm}, fmIsDestroyed:${fm?.isDestroyed}"
                    )
                    // With no usable FragmentManager the whole group is reset, so its queued
                    // requests are lost.
                    reset()
                    return
                }

                queue.poll()?.let { req ->
                    if (!req.condition.invoke() || !req.canShow()) {
                        showNext(groupKey)
                        return
                    }
                    // Set before posting, so a showNext arriving before the post runs returns
                    // early.
                    currentRequest = req
                    handler.post {
                        showDialogAndNext(req, groupKey, fm, this)
                    }
                }
            }
        }

        fun cancel(groupKey: String? = null) {
            // Read before dismissCurrent clears currentRequest.
            val currentClass = currentRequest?.dialogClass
            dismissCurrent(groupKey)
            queue.removeIf {
                it.dialogClass == currentClass
            }
        }

        companion object {
            const val TAG_PREFIX = "dialog_queue_"

            /**
             * 显示弹窗，并在弹窗销毁后继续显示队列中的下一个
             */
            private fun showDialogAndNext(
                req: DialogRequest,
                groupKey: String,
                fm: FragmentManager,
                group: FragmentManagerGroup
            ) {
                try {
                    // newInstance needs a public no-argument constructor; that failure and a
                    // failed cast are both caught below.
                    val dialog = req.dialogClass.newInstance() as DialogFragment
                    dialog.arguments = req.arguments
                    if (dialog is BaseBindingDialogFragment<*>) {
                        req.onShowEvent?.let { dialog.onShowCallback = it }
                        req.onDismissEvent?.let { dialog.onDismissCallback = it }
                        req.extra?.let { dialog.setPayload(it) }
                    }
                    // Example: group "default", no request tag and class HomeDialog give
                    // "dialog_queue_default_&_HomeDialog_&_" plus the current milliseconds.
                    val tag =
                        "$TAG_PREFIX${groupKey}_&_${req.tag ?: "${req.dialogClass.simpleName}_&_${System.currentTimeMillis()}"}"
                    val transaction = fm.beginTransaction()
                    transaction.add(dialog, tag)
                    transaction.show(dialog)
                    // Allows committing after the activity has saved its state, at the cost of the
                    // dialog not being restored.
                    transaction.commitAllowingStateLoss()
                    if (dialog is BaseBindingDialogFragment<*>) {
                        // Confirm unpauses the group and shows the next request; cancel pauses it.
                        dialog.dialogListener = ShowCallback(group, groupKey)
                    }
                    // Destroy of the shown dialog is what moves the queue on.
                    dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            super.onDestroy(owner)
                            // 小窗模式下销毁不推进队列
                            if (dialog is BaseBindingDialogFragment<*> && dialog.isMiniPage()) {
                                return
                            }
                            // The group has moved on, for example through a forced replacement, so
                            // this stale observer must not clear the newer request.
                            if (group.currentRequest != null && group.currentRequest !== req) {
                                dialog.lifecycle.removeObserver(this)
                                return
                            }
                            // The request was already taken out by poll, so this normally removes
                            // nothing unless the same request was offered again.
                            group.queue.remove(group.currentRequest)
                            group.currentRequest = null
                            dialog.lifecycle.removeObserver(this)
                            group.showNext(groupKey)
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed show clears the slot and moves straight on to the next request.
                    group.currentRequest = null
                    group.showNext(groupKey)
                }
            }

            /**
             * 直接显示弹窗，不影响队列
             */
            private fun showDialogNow(req: DialogRequest, groupKey: String, fm: FragmentManager) {
                try {
                    // Same construction and tag as showDialogAndNext, but nothing is attached to
                    // the group.
                    val dialog = req.dialogClass.newInstance() as DialogFragment
                    dialog.arguments = req.arguments
                    if (dialog is BaseBindingDialogFragment<*>) {
                        req.onShowEvent?.let { dialog.onShowCallback = it }
                        req.onDismissEvent?.let { dialog.onDismissCallback = it }
                        req.extra?.let { dialog.setPayload(it) }
                    }
                    val tag =
                        "$TAG_PREFIX${groupKey}_&_${req.tag ?: "${req.dialogClass.simpleName}_&_${System.currentTimeMillis()}"}"
                    val transaction = fm.beginTransaction()
                    transaction.add(dialog, tag)
                    transaction.show(dialog)
                    transaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Links a dialog's confirm and cancel actions to its group's pause state.
     */
    class ShowCallback(
        private val group: FragmentManagerGroup, private val groupKey: String
    ) : DialogListener {
        override fun onConfirm() {
            group.setPaused(false)
            group.showNext(groupKey)
        }

        override fun onCancel() {
            // Pausing does not dismiss anything; the group waits until confirm or resume.
            group.pause()
        }
    }
}
