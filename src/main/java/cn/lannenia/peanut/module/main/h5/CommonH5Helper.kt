/*
 * Manages one H5 promotion entry at a time, shown either as a one-off dialog or as a collapsible
 * floating view placed in the container a ContainerProvider activity supplies. addPopup, or
 * restoreSavedFloat reading from preferences, stores the entry under each of its pop positions and
 * in a per-account preference key. The resume observer and the CommonH5ViewModel text observer
 * that registerLifecycle installs then decide, page by page, whether to open the dialog, navigate,
 * or show, hide or remove the float. All state lives in the companion object and is shared across
 * activities: the current entry, the position map and the hidden-mode snapshot. registerLifecycle
 * must run for an activity before resume events or text changes there have any effect, and
 * enterHiddenMode and exitHiddenMode pair up to take the float away and re-add it without losing
 * its data.
 */
package cn.lannenia.peanut.module.main.h5

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DataH5
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.module.petv3.PetManager
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import app.util.Logger2
import app.util.SpUtils
import app.util.ActivityStack
import app.util.SystemUtils
import app.route.RouteScheme
import app.json.JsonUtils
import app.chat.safe.AccountManager
import app.h5.CommonH5ViewModel
import app.h5.H5DataCallback
import app.h5.ContainerProvider
import app.main.ui.MainListener
import app.touch3.EdgeDragTouchListener
import player.listener.LogUtil
import java.lang.ref.WeakReference

/**
 * Every member lives in the companion object, so the class holds no instance state and all callers
 * share the same map and flags.
 */
class CommonH5Helper {
    companion object {
    // 定义通用的页面常量
    const val TAB_FRIEND = "FRIEND"      // 好友页面
    const val TAB_PLAZA = "PLAZA"        // 广场页面
    const val TAB_PARTY = "PARTY"        // 派对页面
    const val TAB_MESSAGE = "MESSAGE"    // 消息页面
    const val TAB_MY = "MY"              // 我的页面
    /**
     * TAB_IN_ROOM is the only source value canShowFloat checks; entries whose pop positions
     * include it are rendered by that page instead of by the float.
     */
    const val TAB_IN_ROOM = "IN_ROOM"    // 派对房间内页面
    const val HOT_SONG_INDEX_KEY = "HOT_SONG_INDEX"    // 热门歌曲索引

    /**
     * getStorageKey appends the account uid to this prefix, so each account keeps its own single
     * saved entry.
     */
    const val COMMON_H5_DATA_PREFIX = "common_h5_data"

    /**
     * Set by addPopup, or when a resumed page's position maps to a different entry. Cleared by
     * dismissPopPosition, releaseResources, clearCache and the pet-egg cleanup.
     */
    private var currentDataH5: DataH5? = null
    /**
     * Every pop position of an entry points at the same DataH5 instance, so one entry can appear
     * under several keys; dismissPopPosition removes by identity to clear all of them.
     */
    private val dataH5ByPopPosition = mutableMapOf<String, DataH5>()
    private var hiddenMode = false // 控制是否临时隐藏悬浮窗的标记
    private var hiddenDataH5: DataH5? = null // 保存隐藏时的数据
    /**
     * Held weakly so a hidden float does not keep its old container alive; if the container has
     * been collected, exitHiddenMode skips the restore.
     */
    private var hiddenParentRef: WeakReference<ViewGroup>? = null // 保存隐藏时的父容器引用

    /**
     * Acts only when resumed is true and the owner is an H5DataCallback, so pause events change
     * nothing. Steps: switch to the entry mapped at the owner's source, expire unshown data, open
     * the dialog or navigate once on a pop position, then set float visibility from pop plus
     * pack-up positions and hiddenMode. Example: pop ["FRIEND"], pack-up ["MY"], view_status 1. A
     * resume on FRIEND opens the dialog; a later resume on MY finds showed set and adds the float.
     */
    private fun updateFloatForOwner(
        activity: FragmentActivity,
        owner: LifecycleOwner,
        resumed: Boolean
    ) {
        if (owner is H5DataCallback) {
            if (resumed) {
                // Declared var because it is nulled when the entry switches, which sends control
                // to the re-add branch at the end.
                var floatView = findFloatView(activity)
                val source = owner.getSource()
                
                // 更新 currentDataH5
                val pendingDataH5 = dataH5ByPopPosition[source]
                // Compared by equals; a different entry for this position replaces the current
                // one, and the old float is detached so it can be rebuilt with the new data.
                if (pendingDataH5 != null && currentDataH5 != pendingDataH5) {
                    currentDataH5 = pendingDataH5
                    (floatView?.parent as? ViewGroup)?.removeView(floatView)
                    floatView = null
                }

                // With neither a current nor a mapped entry, there is nothing to do for this page.
                val dataH5 = currentDataH5 ?: pendingDataH5 ?: return
                
                // 检查是否过期
                if (!dataH5.showed && ToastUtils.currentTimeMillis() >= dataH5.end_time_millis) {
                    dismissPopPosition(source)
                    return
                }
                
                // On the first visit to one of the entry's pop positions, view_status 1 opens the
                // dialog, and showed = true is persisted so it will not reopen after a restore.
                // Any other status drops the entry and routes to its url.
                if (!dataH5.showed && dataH5.getPopPosition().contains(source)) {
                    if (dataH5.view_status == 1) {
                        dataH5.showed = true
                        SpUtils.putString(getStorageKey(), JsonUtils.toJson(dataH5))
                        // 记录当前弹出的位置
                        dataH5.pop_position = source
                        // pop_position now holds this source, which the float's close callback
                        // passes to dismissPopPosition and which removeFloatIfMatches compares
                        // against.
                        CommonH5Dialog.show(activity.supportFragmentManager, dataH5)
                        return
                    } else {
                        dismissPopPosition(source)
                        RouteScheme.navigate(dataH5.url, null)
                        return
                    }
                }

                // 房间内由页面自行展示，隐藏悬浮窗
                val shouldShowByStrategy = canShowFloat(dataH5, activity)
                // A true result (icon present, entry lists IN_ROOM, activity reports IN_ROOM)
                // means the page renders the entry itself, so the float is only hidden, not
                // removed.
                if (shouldShowByStrategy) {
                    floatView?.visibility = View.GONE
                    return
                }
                
                if (floatView != null) {
                    // 在显示之前，确保 floatView 里的数据是最新的，以便判断其 popPositions
                    val tagDataH5 = floatView.dataTag
                    // A float with no bound data keeps its current visibility.
                    if (tagDataH5 != null) {
                        if (tagDataH5 != currentDataH5) {
                            val latest = currentDataH5
                            if (latest != null) {
                                // Rebinding with the current entry makes the position check below
                                // read its positions rather than the stale ones.
                                floatView.bindData(latest, null)
                            }
                        }
                        // 根据位置配置决定可见性
                        val positions = getPopPositions(currentDataH5 ?: tagDataH5)
                        if (positions.isEmpty()) {
                            floatView.visibility = View.GONE
                            return
                        }
                        if (positions.contains(owner.getSource()) && !hiddenMode) {
                            floatView.visibility = View.VISIBLE
                        } else {
                            floatView.visibility = View.GONE
                        }
                    }
                } else if (currentDataH5 != null && getPopPositions(currentDataH5!!).contains(owner.getSource()) && !hiddenMode) {
                    // 如果 floatView 不存在，但当前的数据在新页面应该显示，则重新添加
                    getFloatParent(activity)?.let { showFloatView(activity, it, currentDataH5!!) }
                }
            }
        }
    }

    /**
     * With a current entry, removes every key mapped to that same instance; otherwise removes only
     * the given key. It then clears currentDataH5 and the saved preference. Views are left alone,
     * so callers detach the float themselves.
     */
    fun dismissPopPosition(popPosition: String) {
        val targetData = currentDataH5 ?: dataH5ByPopPosition[popPosition]
        if (targetData != null) {
            dataH5ByPopPosition.entries.removeIf { it.value === targetData }
        } else {
            dataH5ByPopPosition.remove(popPosition)
        }
        currentDataH5 = null
        SpUtils.remove(getStorageKey())
    }

    /**
     * In MainActivity the observer goes on MainListener fragments, both those already added and those
     * attached later; any other activity observes its own lifecycle.
     */
    fun registerLifecycle(activity: FragmentActivity) {
        // Only resume and pause are forwarded; source is the fragment or activity whose lifecycle
        // fired.
        val observer = LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                updateFloatForOwner(activity, source, true)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                updateFloatForOwner(activity, source, false)
            }
        }
        
        // Only MainListener fragments get the observer, and updateFloatForOwner further requires
        // them to be H5DataCallback.
        val attachObserver: (Fragment) -> Unit = { fragment ->
            if (fragment is MainListener) {
                fragment.lifecycle.addObserver(observer)
            }
        }

        // The LiveData observer reaches the activity through this weak reference and skips its
        // work once the reference is cleared.
        val weakActivity = WeakReference(activity)
        // Scoped to the activity, so each activity has its own text and dirty flag;
        // requestSuppressNextChange must target the same activity to affect this observer.
        val commonViewModel = ViewModelProvider(activity).get(CommonH5ViewModel::class.java)
        commonViewModel.text.observe(activity, Observer { source ->
            if (source.isEmpty()) return@Observer
            // 读取并重置“下一次 text 变更静默不处理”的标记
            val suppressNext = commonViewModel.dirty
            // Empty values return before this line, so one requestSuppressNextChange consumes
            // exactly the next non-empty change.
            commonViewModel.dirty = false
            // A suppressed change still tears down: a matching float is removed and the entry for
            // that position is dismissed.
            if (suppressNext) {
                // 跳过本次变更：移除对应的悬浮窗并清理映射
                val dataH5ToRemove = dataH5ByPopPosition[source]
                val act = weakActivity.get()
                if (dataH5ToRemove != null && act != null) {
                    removeFloatIfMatches(act, dataH5ToRemove, source)
                }
                dismissPopPosition(source)
                return@Observer
            }

            val dataH5 = dataH5ByPopPosition[source]
            if (dataH5 == null) return@Observer
            val activity = weakActivity.get()
            // 房间内由页面自行展示，直接移除可能存在的悬浮窗
            if (activity is H5DataCallback && canShowFloat(dataH5, activity)) {
                removeFloatIfMatches(activity, dataH5, source)
                return@Observer
            }
            
            if (activity == null) {
                Logger2.logVerbose("CommonH5Helper", "Activity已被回收，跳过显示悬浮窗")
                return@Observer
            }
            // Entries that cannot be packed up never get a float; the position change simply drops
            // them.
            if (!dataH5.support_pack_up) {
                dismissPopPosition(source)
                return@Observer
            } else {
                // 检查是否在有效期内，再进行处理
                if (System.currentTimeMillis() < dataH5.end_time_millis) {
                    // 如果在隐藏模式中，跳过显示逻辑
                    if (hiddenMode) {
                        LogUtil.log("隐藏模式中，跳过显示悬浮窗: ", dataH5.pop_position, "CommonH5Helper")
                        return@Observer
                    }
                    // If the same entry is already shown, nothing changes; a float bound to other
                    // data is replaced.
                    getFloatParent(activity)?.let {
                        val existingView = it.findViewById<CommonH5FloatView>(R.id.common_h5_float_view)
                        if (existingView != null) {
                            // 如果当前显示的已经是该数据，则不重复添加
                            if (existingView.dataTag == dataH5) return@Observer
                            it.removeView(existingView)
                        }
                        showFloatView(activity, it, dataH5)
                    }
                } else {
                    dismissPopPosition(source)
                }
            }
        })
        
        // 初始挂载
        if (activity is MainActivity) {
            // Fragments already added get the observer now, and the attach listener covers
            // fragments added later.
            activity.supportFragmentManager.fragments.forEach(attachObserver)
            activity.supportFragmentManager.addFragmentOnAttachListener { _, f -> attachObserver(f) }
        } else {
            // Other activities must themselves implement H5DataCallback for the observer to act.
            activity.lifecycle.addObserver(observer)
        }
    }

    /**
     * Removes the float only when it shows this exact instance or was popped at this source, so a
     * float for another entry stays.
     */
    private fun removeFloatIfMatches(
        activity: FragmentActivity,
        dataH5: DataH5,
        source: String
    ) {
        val floatView = findFloatView(activity)
        if (floatView != null) {
            val curData = floatView.dataTag
            // 仅移除展示该数据或该位置的悬浮窗
            if (curData === dataH5 || curData?.pop_position == source) {
                (floatView.parent as? ViewGroup)?.removeView(floatView)
            }
        }
    }

    /**
     * Reloads the account's saved entry. Expired data is deleted from preferences; valid data goes
     * through addPopup, which re-saves it and re-maps its positions. A null parse result leaves
     * everything unchanged.
     */
    fun restoreSavedFloat() {
        val saveJson = SpUtils.getString(getStorageKey())
        val dataH5 = JsonUtils.fromJson<DataH5>(saveJson, DataH5::class.java)
            dataH5?.let {
                // 检查是否在有效期内，再进行处理
                if (System.currentTimeMillis() >= dataH5.end_time_millis) {
                    SpUtils.remove(getStorageKey())
                    return
                }
                addPopup(it)
            }
    }

    /**
     * Order: pet-egg short-circuit, expiry check, merging pop positions into the pack-up list in
     * place, saving, mapping positions, then dispatch by top activity. A room page gets
     * onDataChanged, MainActivity syncs its resumed H5DataCallback fragments, and another resumed
     * callback activity updates itself. Otherwise nothing runs until the next resume.
     */
    fun addPopup(dataH5: DataH5) {
        // 特殊处理：如果是养宠蛋且用户已有宠物，则直接移除所有养宠蛋相关弹窗并跳过
        if (dataH5.title == "pet_egg") {
            val petInfo = PetManager.instance.explicitInfo?.petVo
            // Any non-null level counts as already owning a pet.
            if (petInfo?.level != null) {
                removePetEggPopups()
                return
            }
        }

        // 检查是否在有效期内
        if (System.currentTimeMillis() >= dataH5.end_time_millis) {
            // Expired entries are dropped without touching existing state or preferences.
            return
        }

        // 收起位置非空时，补全弹出位置
        val suitPositions = dataH5.pack_up_position
        // Applies only when a pack-up list exists; null or empty lists stay as they are. Example:
        // pack-up ["MY"] with pop ["FRIEND"] becomes ["MY","FRIEND"].
        if (!suitPositions.isNullOrEmpty() && !suitPositions.containsAll(dataH5.getPopPosition())) {
            suitPositions.addAll(dataH5.getPopPosition())
        }

        // 获取栈顶 Activity
        val mainActivity = ActivityStack.getInstance().topActivity

        // 保存数据到 SpUtils，和内存
        SpUtils.putString(getStorageKey(), JsonUtils.toJson(dataH5))
        // A newer entry overwrites older ones at shared positions; positions only the old entry
        // had still point to it.
        dataH5.getPopPosition().forEach { dataH5ByPopPosition[it] = dataH5 }
        currentDataH5 = dataH5

        // 如果当前处于目标页面，直接处理弹窗/悬浮窗
        val isTargetPage = mainActivity is H5DataCallback
        // Marks the entry as shown and saves it before handing it to the page, so
        // updateFloatForOwner's dialog path is skipped for this entry.
        if (isTargetPage && canShowFloat(dataH5, mainActivity)) {
            dataH5.showed = true
            SpUtils.putString(getStorageKey(), JsonUtils.toJson(dataH5))
            (mainActivity as H5DataCallback).onDataChanged(dataH5)
        } else if (mainActivity is MainActivity) {
            // 如果是 MainActivity，遍历所有 H5DataCallback 的 Fragment 并同步状态
            mainActivity.supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is H5DataCallback && fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Only RESUMED fragments, matching what the lifecycle observer does on resume.
                    updateFloatForOwner(mainActivity, fragment, true)
                }
            }
        } else if (isTargetPage && mainActivity is FragmentActivity
            && mainActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // The activity acts as its own owner, as with the observer registered for non-main
            // activities.
            updateFloatForOwner(mainActivity, mainActivity, true)
        }
        // 如果不是目标页面，处理逻辑交给 registerLifecycle 或 onResume 观察者处理
    }

    /**
     * 标记跳过下一次位置变更
     */
    fun requestSuppressNextChange(act: FragmentActivity) {
        // The next non-empty text value on this activity's ViewModel will then be consumed as a
        // dismissal instead of a show.
        ViewModelProvider(act).get(CommonH5ViewModel::class.java).dirty = true
    }

    /**
     * 显示悬浮窗
     */
    private fun showFloatView(
        activity: FragmentActivity,
        container: ViewGroup,
        dataH5: DataH5
    ) {
        // 如果在隐藏模式中，跳过显示逻辑
        if (hiddenMode) {
            // hiddenMode blocks this add path; exitHiddenMode clears the flag before calling here.
            LogUtil.log("隐藏模式中，跳过添加悬浮窗: ", dataH5.pop_position, "CommonH5Helper")
            return
        }

        val floatView = CommonH5FloatView(activity)
        // 根据父容器类型设置布局参数
        val params = if (container is ConstraintLayout) {
            // A ConstraintLayout parent needs constraints to centre the view vertically at the end
            // edge; any other parent gets FrameLayout gravity instead. Both use a 15dp end margin.
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // 设置居中垂直和右侧对齐
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // 距离右侧15dp的margin
                marginEnd = ToastUtils.dp(15)
            }
        } else {
            // 其他类型的父容器使用通用的LayoutParams
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                marginEnd = ToastUtils.dp(15)
            }
        }
        container.addView(floatView, params)
        // The close callback reads the container weakly and skips the removal once it has been
        // collected; onFloatClick and applyTouchListener check weakActivity before acting.
        val weakContainer = WeakReference(container)
        val weakActivity = WeakReference(activity)
        // 绑定数据到悬浮窗
        floatView.bindData(dataH5) {
            // 关闭悬浮窗时清理所有相关的参数
            dismissPopPosition(dataH5.pop_position ?: "")
            // 移除悬浮窗
            weakContainer.get()?.removeView(floatView)
        }
        
        // 设置点击事件
        floatView.setOnClickListener(DebouncedClickListener {
            // onFloatClick checks the weak reference before using activity.
            onFloatClick(weakActivity, dataH5, activity, it)
        })

        // 布局变化后设置触摸事件
        floatView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            applyTouchListener(
                weakActivity,
                activity,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
    }

    /**
     * Installs an EdgeDragTouchListener sized by screen height, with the status bar height as top
     * margin, whenever the view's bounds change; a relayout with identical bounds keeps the
     * existing listener.
     */
    private fun applyTouchListener(
        weakActivity: WeakReference<FragmentActivity>,
        activity: FragmentActivity,
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // 仅在位置变化时
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // 若 Activity 已被回收，跳过
            if (weakActivity.get() == null) return
            val displayMetrics = activity.resources.displayMetrics
            v.setOnTouchListener(
                EdgeDragTouchListener(
                    displayMetrics.heightPixels,
                    true,
                    topMargin = SystemUtils.getStatusBarHeight(v.context)
                )
            )
        }
    }

    /**
     * click_behavior 1 either shows toast_msg or routes to url; any other value opens
     * CommonH5Dialog with the same entry.
     */
    private fun onFloatClick(
        weakActivity: WeakReference<FragmentActivity>,
        dataH5: DataH5,
        activity: FragmentActivity,
        view: View
    ) {
        // 检查 Activity 是否已被回收
        if (weakActivity.get() == null) {
            Logger2.logVerbose("CommonH5Helper", "Activity已被回收，跳过点击事件")
            return
        }

        when (dataH5.click_behavior) {
            // A toast_limit_version above 23900 yields only the toast; values at or below it route
            // to url.
            1 -> {
                // 当前版本低于限制版本时仅提示
                if (23900 < dataH5.toast_limit_version) {
                    // 显示 toast 提示
                    ToastUtils.showToast(dataH5.toast_msg)
                } else {
                    // 路由跳转
                    RouteScheme.navigate(dataH5.url, null)
                }
            }

            else -> CommonH5Dialog.show(activity.supportFragmentManager, dataH5)
        }
    }

    /**
     * 释放所有资源
     */
    fun releaseResources() {
        // Unlike clearCache, this also leaves hidden mode and drops the hidden snapshot; saved
        // preferences and attached views are not touched.
        currentDataH5 = null
        dataH5ByPopPosition.clear()
        hiddenMode = false
        hiddenDataH5 = null
        hiddenParentRef = null
        Logger2.logVerbose("CommonH5Helper", "清理所有资源完成")
    }

    /**
     * 进入隐藏模式，临时隐藏悬浮窗但不删除数据
     */
    fun enterHiddenMode() {
        if (hiddenMode) {
            Logger2.logVerbose("CommonH5Helper", "已经在隐藏模式中")
            return
        }
        
        // Set before the float is removed, so showFloatView and the text observer refuse to add a
        // float while hidden.
        hiddenMode = true
        Logger2.logVerbose("CommonH5Helper", "进入隐藏模式")
        
        // 获取当前显示的悬浮窗并保存数据
        (ActivityStack.getInstance().getTopActivity() as? FragmentActivity)?.let { activity ->
            findFloatView(activity)?.let { floatView ->
                floatView.dataTag?.let { dataH5 ->
                    hiddenDataH5 = dataH5
                    val parent = floatView.parent as? ViewGroup
                    hiddenParentRef = parent?.let { WeakReference(it) }
                    (floatView.parent as? ViewGroup)?.removeView(floatView)
                    LogUtil.log("隐藏模式中移除悬浮窗: ", dataH5.pop_position, "CommonH5Helper")
                }
            }
        }
    }

    /**
     * Returns a new set on each call; duplicates between pack-up and pop positions collapse, and a
     * null pack-up list adds nothing.
     */
    fun getPopPositions(dataH5: DataH5): MutableSet<String> {
        return mutableSetOf<String>().apply {
            addAll(dataH5.pack_up_position ?: emptyList())
            addAll(dataH5.getPopPosition())
        }
    }

    /**
     * 退出隐藏模式，恢复悬浮窗显示
     */
    fun exitHiddenMode() {
        if (!hiddenMode) {
            Logger2.logVerbose("CommonH5Helper", "不在隐藏模式中")
            return
        }
        
        // Cleared first because showFloatView would otherwise skip the add.
        hiddenMode = false
        Logger2.logVerbose("CommonH5Helper", "退出隐藏模式")
        
        // 恢复隐藏前的悬浮窗
        hiddenDataH5?.let { dataH5 ->
            val parent = hiddenParentRef?.get()
            // The float returns to the saved parent but is built with the current top activity,
            // which supplies its context, click and touch handling.
            if (parent != null) {
                (ActivityStack.getInstance().getTopActivity() as? FragmentActivity)?.let { activity ->
                    showFloatView(activity, parent, dataH5)
                    LogUtil.log("恢复悬浮窗: ", dataH5.pop_position, "CommonH5Helper")
                }
            } else {
                Logger2.logVerbose("CommonH5Helper", "ViewGroup已被回收，无法恢复悬浮窗")
            }
        }
        
        // 清理隐藏数据
        hiddenDataH5 = null
        hiddenParentRef = null
    }

    fun isHiddenMode(): Boolean {
        return hiddenMode
    }

    /**
     * Clears memory only: preferences, the hidden snapshot and attached views remain, so
     * restoreSavedFloat can bring the saved entry back.
     */
    fun clearCache() {
        currentDataH5 = null
        dataH5ByPopPosition.clear()
    }

    /**
     * Returns null when the activity is not a ContainerProvider, its container is null, or no
     * float is attached.
     */
    fun findFloatView(act: FragmentActivity): CommonH5FloatView? {
        return getFloatParent(act)?.findViewById(R.id.common_h5_float_view)
    }

    /**
     * 检查数据是否在房间内展示
     * @param dataH5 H5数据
     * @param activity 当前页面，为空时不限制页面
     * @return true-在房间内展示，false-不在房间内展示
     */
    fun canShowFloat(dataH5: DataH5, activity: Activity?): Boolean {
        // A missing packIcon wins over everything, and a null activity means any page (used by
        // getInRoomDataH5s). Example: packIcon set and pop ["IN_ROOM","PLAZA"]; an activity
        // reporting PLAZA gives false, a null activity gives true.
        return when {
            // 1. 没有图标资源则不展示
            dataH5.packIcon.isNullOrEmpty() -> false
            // 2. 未指定页面或当前处于房间内时，检查配置是否包含房间内位置
            activity == null || (activity is H5DataCallback && activity.getSource() == TAB_IN_ROOM) -> dataH5.getPopPosition().contains(TAB_IN_ROOM)
            // 3. 不满足条件则不展示
            else -> false
        }
    }

    /**
     * 获取房间内需要展示的数据
     */
    fun getInRoomDataH5s(): List<DataH5> {
        // distinct collapses the several position keys that point at one entry, so an entry mapped
        // under both IN_ROOM and PLAZA is returned once.
        return dataH5ByPopPosition.values.filter { canShowFloat(it, null) }.distinct()
    }

    private fun getFloatParent(act: FragmentActivity): ViewGroup? {
        return (act as? ContainerProvider)?.getContainer()
    }

    /**
     * Built from the current uid, so after an account switch reads and removals act on the new
     * account's key.
     */
    fun getStorageKey(): String {
        return "${COMMON_H5_DATA_PREFIX}_${AccountManager.getUid4()}"
    }

    fun isPetEggEntry(entry: Map.Entry<String, DataH5>): Boolean = entry.value.title == "pet_egg"

    /**
     * Clears pet-egg entries from every holder: the position map, the current entry, and the
     * hidden snapshot, so exitHiddenMode cannot restore one. The saved preference goes only if it
     * holds a pet egg. Matching floats are detached in MainActivity and in the top activity.
     */
    fun removePetEggPopups() {
        // 1. 清理内存数据
        dataH5ByPopPosition.entries.removeIf { isPetEggEntry(it) }
        if (currentDataH5?.title == "pet_egg") {
            currentDataH5 = null
        }
        if (hiddenDataH5?.title == "pet_egg") {
            hiddenDataH5 = null
            hiddenParentRef = null
        }

        // 2. 清理持久化数据
        val saveJson = SpUtils.getString(getStorageKey())
        val savedDataH5 = JsonUtils.fromJson<DataH5>(saveJson, DataH5::class.java)
        if (savedDataH5?.title == "pet_egg") {
            SpUtils.remove(getStorageKey())
        }

        // 3. 清理当前页面可能存在的悬浮窗
        val mainActivity = ActivityStack.getInstance().getActivity(MainActivity::class.java) as? FragmentActivity
        val topActivity = ActivityStack.getInstance().topActivity as? FragmentActivity

        // distinct avoids a second pass when MainActivity is itself the top activity.
        listOfNotNull(mainActivity, topActivity).distinct().forEach { act ->
            findFloatView(act)?.let { floatView ->
                if ((floatView.dataTag?.title == "pet_egg")) {
                    (floatView.parent as? ViewGroup)?.removeView(floatView)
                }
            }
        }
    }
    }
}
