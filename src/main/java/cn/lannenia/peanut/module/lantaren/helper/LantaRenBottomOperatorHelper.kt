/*
 * Runs the room's bottom banner carousel, a ViewPager2 over one shared list of aggregated items:
 * activities, a pet egg entry, H5 popup data and common links. Data enters through
 * onBannerListLoaded, enqueueH5Data or markDataLoaded, and through the pet egg controller's
 * callback. Each path edits bannerList, sorts it and calls refreshBanners, which rebinds the
 * adapter, may jump to a middle page and restarts the timers. One main-thread Handler runs a
 * one-second countdown ticker, a deferred exposure report and a two-minute auto-advance. release
 * stops all three when the lifecycle reaches DESTROYED. H5 data that arrives before the first load
 * waits in a single pending slot.
 */
package cn.lannenia.peanut.module.lantaren.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DataH5
import cn.lannenia.peanut.bean.room.RoomActiveLaunchListResp
import cn.lannenia.peanut.dialog.room.LantaRenActiveDialog
import cn.lannenia.peanut.module.main.h5.CommonH5Dialog
import cn.lannenia.peanut.module.main.h5.CommonH5Helper
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationBean
import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean
import cn.lannenia.peanut.module.lantaren.active.LantaRenPetEggBannerItem
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils

import analytics2.AnalyticsReporter
import app.ui.binding.LandscapeBottomFunctionAreaBinding
import app.ui.binding.LantaRenBottomBinding
import app.util.ActivityStack
import app.util.JsonParams
import app.util.SpUtils
import net.gardanex.ApiException
import app.dialog.support.ParamsFactory
import app.lantaren.petegg.PetEggBannerController
import app.lantaren.petegg.RoomActiveAggregationAdapter
import app.chat.safe.KeyValueManager
import app.route.RouteScheme
import app.observer.BaseSubscriber
import app.observer.NetErrorSubscriber

/**
 * 房间底部运营活动区域管理器。
 *
 * 涵盖以下职责：
 * - 培养蛋入口（PetEggBannerController 桥接）
 * - 活动 Banner ViewPager2 展示
 * - 聚合数据加载与合并（活动 / 培养蛋 / H5 弹框）
 * - 自身倒计时 ticker（1s 轮询多个聚合项的 countdownText）
 * - 选中页曝光上报
 *
 * ## 刷新策略
 * - [refreshBanners] 为统一刷新入口，通过 newItemAdded 参数控制是否强制重置页面位置
 * - 数据加载/更新方法仅负责维护 [bannerList]，不直接调用 notifyDataSetChanged
 */
internal class LantaRenBottomOperatorHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val lantaRenBottomBinding: LantaRenBottomBinding,
    private val lantaRenBottomLpBinding: LandscapeBottomFunctionAreaBinding,
    private val lantaRenModel: LantaRenModel,
) {
    companion object {
        /**
         * Matches the Int.MIN_VALUE weight given to pet egg items, so they sort ahead of any other
         * weight.
         */
        const val PET_EGG_WEIGHT = Int.MIN_VALUE
        /**
         * 120,000 ms is the two-minute wait between automatic page advances.
         */
        const val AUTO_SCROLL_DELAY_MS = 120_000L
        const val POLL_INTERVAL_MS = 15_000L
    }

    /** 聚合数据列表，由 [onBannerListLoaded] 填充 */
    private val bannerList: ArrayList<RoomActiveAggregationUIBean> = ArrayList()

    /** 培养蛋入口控制器 */
    private val petEggEntry = PetEggBannerController(lifecycleOwner, lantaRenBottomBinding) { update -> updatePetEggEntry(update) }

    // ================================================================
    // ViewPager2 自动滚动（每 2 分钟翻页）
    // ================================================================

    private var userScrolling = false
    /**
     * True while an auto-advance post is pending. scheduleAutoScroll checks it so it never queues
     * a second copy.
     */
    private var autoScrolling = false
    /**
     * Clears the pending flag first so that the following scheduleAutoScroll can post again.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            autoScrolling = false
            // Advances only with two or more items on an attached view. Otherwise it does not
            // reschedule, and the attach listener or refreshBanners starts it again later.
            if (bannerList.size > 1 && lantaRenBottomBinding.vpActivityAggregation.isAttachedToWindow) {
                lantaRenBottomBinding.vpActivityAggregation.setCurrentItem(lantaRenBottomBinding.vpActivityAggregation.currentItem + 1, true)
                scheduleAutoScroll()
            }
        }
    }

    /**
     * Every runnable here is posted to the main looper, so each one touches views on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds only the latest H5 data; a second enqueue before the first load replaces the first.
     */
    private var pendingH5Data: DataH5? = null
    /**
     * Set by onBannerListLoaded or markDataLoaded. Until then enqueueH5Data parks its data instead
     * of touching bannerList.
     */
    private var dataLoaded = false

    /**
     * 聚合 Banner 列表适配器
     */
    private val adapter = RoomActiveAggregationAdapter(bannerList, object : RoomActiveAggregationAdapter.OnItemClickListener2 {
        // For any item other than a pet egg, reports a click with title and id. The branches below
        // then act only on the first non-null field, in the order activity, pet egg, H5, common
        // info.
        override fun onItemClick(pos: Int, aggregationBean: RoomActiveAggregationUIBean) {
            if (aggregationBean.petEgg == null) {
                val context = lantaRenBottomBinding.rootView.context
                val params = JsonParams().apply {
                    addPropertyParams("title", aggregationBean.displayTitle)
                    addPropertyParams("id", aggregationBean.id.toString())
                }
                AnalyticsReporter.reportClickWithExtra(context, -7011, 25, params.json.toString())
            }
            when {
                aggregationBean.activityBean != null -> {
                    showActivityBanner(pos, aggregationBean)
                }

                aggregationBean.petEgg != null -> {
                    aggregationBean.petEgg?.let {
                        trackPetEggEvent(it.progress, true)
                        // A true result from handleItemClick means the item changed, so every page
                        // is rebound.
                        if (petEggEntry.handleItemClick(it)) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                aggregationBean.dataH5 != null -> {
                    aggregationBean.dataH5?.let { dataH5 ->
                        if (dataH5.click_behavior == 1) {
                            // 限制版本高于 23900 时仅弹提示
                            if (dataH5.toast_limit_version > 23900) {
                                UiUtils.showToast(dataH5.toast_msg)
                            } else {
                                RouteScheme.navigate(dataH5.url, null)
                            }
                        } else {
                            // Any other click_behavior opens the H5 dialog, but only when the top
                            // activity is a valid FragmentActivity; otherwise the click does
                            // nothing.
                            val topActivity = ActivityStack.getInstance().getTopActivity()
                            if (topActivity != null && ActivityUtils.isActivityValid(topActivity) && topActivity is FragmentActivity) {
                                CommonH5Helper.requestSuppressNextChange(topActivity)
                                CommonH5Dialog.show(topActivity.supportFragmentManager, dataH5)
                            }
                        }
                    }
                }

                aggregationBean.commonInfo != null -> {
                    // A null or empty linkUrl makes the click do nothing.
                    aggregationBean.commonInfo?.linkUrl?.takeIf { it.isNotEmpty() }?.let {
                        RouteScheme.navigate(it)
                    }
                }
            }
        }
    }, lifecycleOwner)

    /** 上次刷新时的列表长度，用于判断列表长度是否变化 */
    private var lastItemCount = 0

    /**
     * 定时 ticker，每 1 秒扫描所有聚合项的 countdownText
     * - 找到正在显示的 item view 时，直接更新其 tv_time TextView
     * - 同时移除已过期的 item（hasActiveBanner == false）
     */
    private val timerRunnable = TimerRunnable()

    /** 缓存最后一次曝光上报的 banner 标识，用于去重 */
    private var lastBannerKey: String? = null

    /** 曝光上报 Runnable（按当前页上报） */
    private val exposureRunnable = object : Runnable {
        // Posted rather than called, so the report reads currentItem after the running message,
        // such as refreshBanners moving the page, has finished.
        override fun run() {
            trackPageExposure(lantaRenBottomBinding.vpActivityAggregation.currentItem)
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // A target state of DESTROYED corresponds to ON_DESTROY, so release runs once at
                // the end of the owner's lifecycle.
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    release()
                }
            }
        })

        // 页面选中时重新上报曝光
        lantaRenBottomBinding.vpActivityAggregation.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // On each selection this reports exposure, hides the tip image, syncs the pet egg
            // entry, and shows the activity bubble if the shared-preference flag is unset and a
            // bubble image exists.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                trackPageExposure(position)
                lantaRenBottomBinding.ivActTips.isVisible = false
                val adapter2 = adapter.getItemAt(position)
                if (adapter2 != null) {
                    petEggEntry.updateItem(adapter2.petEgg)

                    adapter2.activityBean?.let {
                        if (!SpUtils.getBoolean("KEY_ROOM_ACTIVE_BUBBLE_SHOWED")) {
                            if (!it.bubble_image.isNullOrEmpty()) {
                                lantaRenBottomBinding.ivActTips.isVisible = true
                                ImageLoader.getInstance()
                                    .displayImage(lantaRenBottomBinding.ivActTips.context, lantaRenBottomBinding.ivActTips, it.bubble_image)
                            }
                        }
                    } ?: run {
                        petEggEntry.updateItem(adapter2.petEgg)
                    }
                } else {
                    petEggEntry.updateItem(null)
                }
            }
        })

        lantaRenBottomBinding.vpActivityAggregation.setAdapter(adapter)
        // Users cannot swipe, so pages change only through setCurrentItem calls in this class.
        lantaRenBottomBinding.vpActivityAggregation.isUserInputEnabled = false
        lantaRenBottomBinding.vpActivityAggregationParent.isVisible = adapter.itemCount > 0

        // Auto-advance needs an attached view, so it is restarted on attach and cancelled on
        // detach.
        lantaRenBottomBinding.vpActivityAggregation.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = restartAutoScroll()
            override fun onViewDetachedFromWindow(v: View) = cancelAutoScroll()
        })

        // After a drag, the full delay restarts. When a programmatic scroll settles with nothing
        // pending, a new advance is queued.
        lantaRenBottomBinding.vpActivityAggregation.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> userScrolling = true
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (userScrolling) {
                            userScrolling = false
                            restartAutoScroll()
                        } else if (!autoScrolling) {
                            scheduleAutoScroll()
                        }
                    }
                }
            }
        })

        // The listener above fires only on later attaches, so a view that is already attached
        // starts its timer here.
        if (lantaRenBottomBinding.vpActivityAggregation.isAttachedToWindow) {
            restartAutoScroll()
        }
        petEggEntry.start()

        // 加入已有的房内弹框数据
        CommonH5Helper.getInRoomDataH5s().forEach { h5 -> enqueueH5Data(h5) }
    }

    /**
     * 释放资源
     */
    private fun release() {
        // Stops the ticker, the exposure report and the auto-advance, then destroys the pet egg
        // controller.
        handler.removeCallbacks(timerRunnable)
        handler.removeCallbacks(exposureRunnable)
        cancelAutoScroll()
        pendingH5Data = null
        lastBannerKey = null
        petEggEntry.destroy()
    }

    /**
     * 埋点：[progress] > 0 时上报培养蛋事件。
     * @param isClick true 上报点击 / false 上报曝光
     */
    private fun trackPetEggEvent(progress: Int, isClick: Boolean) {
        // No report at progress 0 or below. For example, 40 reports "task progress" and 100 or
        // more reports "to be collected".
        if (progress <= 0) return
        val status = if (progress >= 100) "to be collected" else "task progress"
        val jsonObj = ParamsFactory.createParams("status", status, "from", "IN_ROOM").json.toString()
        if (isClick) {
            AnalyticsReporter.reportClickWithExtra(lantaRenBottomBinding.rootView.context, -5003, 30, jsonObj)
        } else {
            AnalyticsReporter.reportViewWithExtra(lantaRenBottomBinding.rootView.context, -5003, 30, jsonObj)
        }
    }

    /** 上报当前页曝光（仅在 banner 内容变化时才上报） */
    private fun trackPageExposure(position: Int) {
        // The report is skipped when the item's key equals the last reported key. Re-selecting the
        // same content therefore reports nothing, while a pet egg whose progress changed reports
        // again.
        val adapter = adapter.getItemAt(position)
        if (adapter != null) {
            val key = buildBannerKey(adapter)
            if (key.equals(lastBannerKey)) {
                return
            }
            lastBannerKey = key
            adapter.petEgg?.let { petEgg ->
                trackPetEggEvent(petEgg.progress, false)
            } ?: kotlin.run {
                val context = lantaRenBottomBinding.rootView.context
                val params = JsonParams().apply {
                    addPropertyParams("title", adapter.displayTitle)
                    addPropertyParams("id", adapter.id.toString())
                }
                AnalyticsReporter.reportViewWithExtra(context, -7011, 25, params.json.toString())
            }
        }
    }

    /** 取消旧自动滚动，重新计时 */
    private fun restartAutoScroll() {
        cancelAutoScroll()
        scheduleAutoScroll()
    }

    /**
     * Jumps without animation to a position that is a multiple of the list size near Int.MAX_VALUE
     * / 2. With 3 items, 1073741823 % 3 = 0, so the target is 1073741823; with 2 items, the
     * remainder is 1 and the target is 1073741822.
     */
    private fun resetToMiddlePage() {
        if (bannerList.isEmpty()) return

        if (bannerList.size == 1) {
            lantaRenBottomBinding.vpActivityAggregation.setCurrentItem(0, false)
            return
        }
        // 计算中间块的起始下标
        val middleBase = Int.MAX_VALUE / 2
        val targetItem = middleBase - (middleBase % bannerList.size)
        // 直接设置位置
        lantaRenBottomBinding.vpActivityAggregation.setCurrentItem(targetItem, false)
    }

    /** 延迟 2 分钟自动滚动 */
    private fun scheduleAutoScroll() {
        // Does nothing while an advance is pending, so repeated calls do not push the deadline
        // back; only restartAutoScroll resets it.
        if (bannerList.size > 1 && lantaRenBottomBinding.vpActivityAggregation.isAttachedToWindow && !autoScrolling) {
            autoScrolling = true
            handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MS)
        }
    }

    /**
     * Rejects data that has expired, has no packIcon, or lacks IN_ROOM in popPosition. Returns
     * true when the data was accepted, either parked or added and shown.
     */
    fun enqueueH5Data(data: DataH5): Boolean {
        if (System.currentTimeMillis() >= data.end_time_millis) {
            return false
        }
        if (data.packIcon.isNullOrEmpty()) {
            return false
        }
        if (!data.popPosition.contains("IN_ROOM")) {
            return false
        }

        // 数据尚未到达：缓存，由 markDataLoaded/onBannerListLoaded flush
        // 不触发 sortBannersByPetEgg / refreshBanners
        if (!dataLoaded) {
            pendingH5Data = data
            return true
        }

        // 数据已到达：直接加入 bannerList 并刷新
        addH5Banner(data)
        sortBannersByPetEgg()
        refreshBanners()
        return true
    }

    /**
     * 排序 bannerList：培养蛋排前面，再按 weightValue 升序
     */
    private fun sortBannersByPetEgg() {
        // Descending on a Boolean puts true, meaning pet egg items, first; the rest follow by
        // ascending weightValue. The sort is stable, so equal weights keep their insertion order.
        bannerList.sortWith(
            compareByDescending<RoomActiveAggregationUIBean> { it.petEgg != null }
                .thenBy { it.weightValue }
        )
    }

    /** 取消自动滚动 */
    private fun cancelAutoScroll() {
        // Also clears the flag, so the next scheduleAutoScroll posts a fresh two-minute delay.
        handler.removeCallbacks(autoScrollRunnable)
        autoScrolling = false
    }

    /** 根据当前页选中的 item 更新培养蛋入口 */
    private fun updatePetEggForCurrentPage() {
        // With no item at the current page, the pet egg entry is cleared.
        val adapter = adapter.getItemAt(lantaRenBottomBinding.vpActivityAggregation.currentItem) ?: run {
            petEggEntry.updateItem(null)
            return
        }

        petEggEntry.updateItem(adapter.petEgg)
    }

    /** 聚合数据加载完成：填充各类型 bannerList，flush 缓存 H5，触发刷新 */
    fun onBannerListLoaded(listData: List<RoomActiveAggregationBean>) {
        // Rebuilds the whole list: active items from the response, then the H5 items already
        // present, then the pending H5, then the cached pet egg. It then sorts and refreshes.
        dataLoaded = true

        // 1. 缓存已加入的 petEgg（如果存在），避免被覆盖
        val existingPetEgg = bannerList.firstOrNull { it.petEgg != null }?.petEgg

        // 2. 保留已有的 H5（H5 可能在数据回包前已推入）
        val existingH5s = bannerList.filter { it.dataH5 != null }

        // 3. 重建 bannerList：先加新 active 聚合，再合并 H5，最后 flush pendingH5Data
        bannerList.clear()

        // Items with isActive false are dropped and never reach the carousel.
        listData.forEach { item ->
            if (item.isActive) {
                bannerList.add(
                    RoomActiveAggregationUIBean(
                        activityBean = item.activityBean,
                        commonBean = item.commonBean,
                        weightValue = item.weightValue,
                        id = item.id,
                        titleText = item.titleText
                    )
                )
            }
        }

        // 4. 合并 H5（保留数据加载前已推入的 H5）
        bannerList.addAll(existingH5s)

        // 5. flush 数据到达前缓存的 H5
        pendingH5Data?.let { h5 ->
            addH5Banner(h5)
            // addH5Banner first removes every H5 item kept in step 4, so at most one H5 item
            // remains.
            pendingH5Data = null
        }

        // 6. 重新放回 petEgg
        existingPetEgg?.let {
            // The pet egg is rebuilt with the same minimum weight and id 0 that updatePetEggEntry
            // uses.
            bannerList.add(
                RoomActiveAggregationUIBean(petEgg = it, weightValue = Int.MIN_VALUE, id = 0L)
            )
        }

        // 7. 排序并刷新
        sortBannersByPetEgg()
        refreshBanners()
    }

    // ================================================================
    // 培养蛋入口管理（桥接底层 PetEggBannerController）
    // ================================================================

    /** 更新培养蛋数据：null 时移除旧 item，非 null 时写入 item */
    private fun updatePetEggEntry(update: LantaRenPetEggBannerItem?) {
        // At most one pet egg item exists: all are removed before the new one is added. A non-null
        // update, even a progress change alone, counts as a new item, so the page is reset to the
        // middle and the full auto-advance delay restarts.
        bannerList.removeAll { it.petEgg != null }
        if (update == null) {
            petEggEntry.updateItem(null)
        }
        if (update != null) {
            bannerList.add(
                RoomActiveAggregationUIBean(petEgg = update, weightValue = Int.MIN_VALUE, id = 0L)
            )
        }
        sortBannersByPetEgg()
        refreshBanners(newItemAdded = update != null)
    }

    // ================================================================
    // 聚合列表刷新
    // ================================================================

    /**
     * 统一刷新入口
     * @param newItemAdded 是否新增了 item（强制重置到中间页并重启自动滚动）
     * 自动检测 listSize 是否变化（如果调用方不确定，传 false 即可，内部自动判断）
     */
    private fun refreshBanners(newItemAdded: Boolean = false) {
        // Resets the page only when a new item is flagged or the size differs from the last
        // refresh. For example, sizes 3 then 3 with no flag keep the page, and the pending
        // auto-advance is left as is.
        val newSize = bannerList.size
        val listSizeChanged = newItemAdded || lastItemCount != newSize
        adapter.notifyDataSetChanged()
        lantaRenBottomBinding.vpActivityAggregationParent.isVisible = adapter.itemCount > 0
        if (listSizeChanged) {
            resetToMiddlePage()
        }
        lastItemCount = newSize
        // 新增了 item 才重置自动滚动定时器；数据更新只需保证调度存活
        if (newSize <= 1) {
            // A single item, or none, never auto-advances.
            cancelAutoScroll()
        } else if (newItemAdded) {
            restartAutoScroll()
        } else {
            scheduleAutoScroll()
        }
        if (adapter.itemCount > 0) {
            // 重启 ticker
            handler.removeCallbacks(timerRunnable)
            // Removing before posting keeps only one tick from this path, with the first tick one
            // second later.
            handler.postDelayed(timerRunnable, 1_000)
            // 立即上报当前页曝光
            handler.removeCallbacks(exposureRunnable)
            handler.post(exposureRunnable)
            // Runs synchronously, while the exposure report waits for the posted runnable.
            updatePetEggForCurrentPage()
        } else {
            handler.removeCallbacks(timerRunnable)
            handler.removeCallbacks(exposureRunnable)
            // Clearing the key makes the first page of the next non-empty list report exposure
            // again.
            lastBannerKey = null
        }

    }

    /** 添加弹框数据（唯一聚合位点） */
    private fun addH5Banner(data: DataH5) {
        // There is one H5 slot: any previous H5 item is replaced, and the new one is sorted by the
        // data's own weight.
        bannerList.removeIf { it.dataH5 != null }
        bannerList.add(
            RoomActiveAggregationUIBean(dataH5 = data, weightValue = data.weight, id = 0L)
        )
    }

    /** 标记数据已加载并 flush 待定 H5，然后排序并刷新 */
    fun markDataLoaded() {
        // Only the first load counts; after onBannerListLoaded this returns at once because
        // dataLoaded is already true.
        if (dataLoaded) return
        dataLoaded = true
        pendingH5Data?.let { h5 ->
            addH5Banner(h5)
            pendingH5Data = null
        }
        sortBannersByPetEgg()
        refreshBanners()
    }

    /** 根据 banner 类型构建唯一标识，内容变化时返回值不同（用于页面切换/数据刷新时去重上报） */
    private fun buildBannerKey(item: RoomActiveAggregationUIBean): String {
        // Builds a key from the first non-null type, so a change to any listed field changes the
        // key. For example, an activity with id 5 reads "activity:5:<link>:<title>".
        return when {
            item.activityBean != null -> "activity:${item.activityBean!!.id}:${item.activityBean!!.link}:${item.displayTitle}"
            item.dataH5 != null -> "h5:${item.dataH5!!.url}:${item.displayTitle}"
            item.petEgg != null -> "pet_egg:${item.petEgg!!.clickUrl}:${item.petEgg!!.progress}"
            item.commonInfo != null -> "common:${item.id}:${item.commonInfo!!.linkUrl}:${item.displayTitle}"
            else -> "unknown:${item.id}:${item.displayTitle}"
        }
    }

    /**
     * Each tick rewrites the countdown text on bound item views, then drops items whose
     * hasActiveBanner is false.
     */
    private inner class TimerRunnable : Runnable {
        override fun run() {
            // ViewPager2 holds its internal RecyclerView as child 0, so only currently laid-out
            // item views are visited.
            val rv = lantaRenBottomBinding.vpActivityAggregation.getChildAt(0) as? RecyclerView
            if (rv != null) {
                val count = rv.childCount
                for (i in 0 until count) {
                    val itemView = rv.getChildAt(i)
                    val sceneTxt = itemView.findViewById<TextView>(R.id.tv_time)
                    if (null != sceneTxt) {
                        adapter.getItemAt(rv.getChildAdapterPosition(itemView))?.let {
                            // An empty countdownText hides the time label instead of showing a
                            // blank one.
                            if (it.countdownText.isNotEmpty()) {
                                sceneTxt.isVisible = true
                                sceneTxt.text = it.countdownText
                            } else {
                                sceneTxt.isVisible = false
                            }
                        }

                    }
                }
            }
            // Refreshes only when at least one item expired, which may shrink the list and reset
            // the page.
            val expired = bannerList.removeIf { it.hasActiveBanner.not() }
            if (expired) {
                refreshBanners()
            }
            handler.postDelayed(this, 1_000)
        }
    }

    /**
     * 点击活动 Banner：隐藏气泡提示，清除未读标记，并拉取活动列表弹窗展示。
     */
    private fun showActivityBanner(position: Int, pageItem: RoomActiveAggregationUIBean) {
        // Only activity items are handled. The bubble flag is set once, an unread mark is cleared
        // on the server, and the launch list is fetched for the dialog.
        pageItem.activityBean?.let {
            if (!SpUtils.getBoolean("KEY_ROOM_ACTIVE_BUBBLE_SHOWED")) {
                lantaRenBottomBinding.ivActTips.isVisible = false
                KeyValueManager.setRoomActiveBubbleShowed(true)
            }
            val id = LantaRenManager.getInstance().lantaRenId
            if (it.show_unread == 1) {
                // Only after the server confirms is show_unread set to 0 locally and that one page
                // rebound.
                lantaRenModel.markLaunchRead(id, object : NetErrorSubscriber<Any>() {
                    override fun onNext(data: Any) {
                        //更新下的小红点
                        it.show_unread = 0
                        adapter.notifyItemChanged(position)
                    }
                })
            }
            lantaRenModel.fetchLaunchList(id, object : BaseSubscriber<RoomActiveLaunchListResp>() {
                override fun onStart() {
                }

                override fun onNext(data: RoomActiveLaunchListResp?) {
                    // A null response or an empty launchList shows the "no activities" toast
                    // instead of a dialog.
                    if (data != null && !data.launchList.isNullOrEmpty()) {
                        val topActivity = ActivityStack.getInstance().topActivity
                        // The dialog needs a valid FragmentActivity's fragment manager; without
                        // one the result is dropped silently.
                        if (topActivity != null && ActivityUtils.isActivityValid(topActivity) && topActivity is FragmentActivity) {
                            LantaRenActiveDialog.show(
                                data.launchList!!,
                                topActivity.supportFragmentManager
                            )
                        }
                    } else {
                        UiUtils.showToast(UiUtils.getString(R.string.txt_no_activities_at_preset))
                    }

                }

                override fun onError(e: ApiException?) {
                    // Falls back to the generic server error text when the exception or its
                    // message is null or empty.
                    UiUtils.showToast(
                        if (e?.message.isNullOrEmpty()) {
                            UiUtils.getString(R.string.server_error)
                        } else {
                            e?.message
                        }
                    )
                }

                override fun onCompleted() {
                }
            })
        }
    }
}
