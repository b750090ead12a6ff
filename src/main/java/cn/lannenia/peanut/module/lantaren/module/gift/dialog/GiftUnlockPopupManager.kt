/*
 * Shows one popup of gift unlock rows above or below a gift grid item and keeps it positioned
 * frame by frame until it is dismissed. showUnlockPopup first releases any earlier popup and
 * checks the anchor. It then inflates either the legacy or the V2 layout with one row per unlock
 * entry and hands the window to registerPositionListeners without showing it. A pre-draw listener
 * then shows, moves and resizes the window in updatePosition, and dismisses it once the anchor or
 * grid item stops being usable. popupWindow and onDismissCallback tie the live popup to its
 * listeners; releasePopup clears both, and the callbacks check popupWindow identity so listeners
 * of a replaced popup do nothing.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Outline
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R

import com.lannenia.work.bean.GiftBean

import app.ui.binding.GiftUnlockPopupBinding
import app.ui.binding.GiftUnlockPopupV2Binding
import app.ui.binding.GiftUnlockPopupV2ItemBinding
import app.ui.binding.PopupGiftUnlockItemBinding

import java.util.function.Consumer

import kotlin.jvm.internal.Ref

/**
 * Holds at most one popup at a time; each showUnlockPopup call releases the previous one before
 * building a new one.
 */
class GiftUnlockPopupManager {
    /**
     * Every ImageView passed to loadIcon for the current popup; releasePopup clears their images
     * and empties the list, so it only covers rows of the live popup.
     */
    private val iconViews = mutableListOf<ImageView>()

    /**
     * The live popup, or null. It is set before the window is shown (showing happens on the first
     * pre-draw), and listeners compare against it to tell whether their own popup is still
     * current.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Removes the pre-draw and attach listeners of the current popup; set by
     * registerPositionListeners, then run once and cleared by releasePopup.
     */
    private var onDismissCallback: (() -> Unit)? = null

    @MainThread
    fun showUnlockPopup(
        isHyperGiftBoxEnabled: Boolean,
        anchor: View,
        recyclerView: RecyclerView,
        itemView: View,
        selectedGift: GiftBean,
        gifts: List<GiftBean?>,
        isDisplayTop: Boolean,
        onSelect: Consumer<Int>
    ) {
        // 防止在子线程中调用
        if (Looper.myLooper() != Looper.getMainLooper()) return

        // 每次创建新面板前，先回收旧实例（无论是否 show 成功）
        dismissPopup()

        // 检查锚点状态（visibility、window attached 等）
        if (!isAnchorVisible(anchor, recyclerView, itemView)) return

        // unlock_list decides how many rows are built and each entry's unlocked state; gifts
        // supplies the icon, name and price for the row at the same index.
        val unlockInfo = selectedGift.unlock_list
        if (unlockInfo.isNullOrEmpty()) return
        if (gifts.isEmpty()) return

        // Null entries are skipped; the first non-null entry leads to building and registering one
        // popup, and the return at the end leaves the method, so a call creates at most one popup.
        for (gift in gifts) {
            if (gift == null) continue

            val inflater = LayoutInflater.from(anchor.context)

            var contentRootView: LinearLayout
            var contentRootLayoutView: LinearLayout
            // Only the legacy layout has arrow icons; they stay null for the V2 layout, and
            // updatePosition and layoutArrow accept null.
            var arrowUpIcon: ImageView? = null
            var arrowDownIcon: ImageView? = null

            if (isHyperGiftBoxEnabled) {
                val hyperGiftBoxContentBinding = GiftUnlockPopupV2Binding.inflate(inflater)
                contentRootView = hyperGiftBoxContentBinding.rootLayout
                contentRootLayoutView = hyperGiftBoxContentBinding.giftUnlockPopupContentLl
                val titleContentLp = contentRootLayoutView.layoutParams
                // The V2 content area gets a fixed height: the dimen_115_5_dp value plus its own
                // vertical padding, so the padding does not shrink the row area.
                titleContentLp.height = contentRootLayoutView.resources.getDimensionPixelSize(R.dimen.dimen_115_5_dp) +
                        contentRootLayoutView.paddingTop +
                        contentRootLayoutView.paddingBottom
                contentRootLayoutView.layoutParams = titleContentLp
                applyRoundedOutline(contentRootLayoutView)
            } else {
                val giftUnlockPopupBinding = GiftUnlockPopupBinding.inflate(inflater)
                contentRootView = giftUnlockPopupBinding.rootLayout
                contentRootLayoutView = giftUnlockPopupBinding.contentLayout
                arrowUpIcon = giftUnlockPopupBinding.arrowUpIcon
                arrowDownIcon = giftUnlockPopupBinding.arrowDownIcon
            }
            // 点击外部关闭
            contentRootView.setOnClickListener {
                // Tapping the root outside the rows closes the popup; rows have their own click
                // listeners, which handle taps on them.
                dismissPopup()
            }

            for ((index, giftSkinBean) in unlockInfo.withIndex()) {
                // Rows pair unlock_list entries and gifts by position; an index past the end of
                // gifts yields no row, while that unlock entry still counts toward lastIndex.
                val giftBean = gifts.getOrNull(index) ?: continue
                if (isHyperGiftBoxEnabled) {
                    // 添加升级礼物列表
                    val hyperGiftBoxPopupItemViewBinding = GiftUnlockPopupV2ItemBinding
                        .inflate(inflater, contentRootLayoutView, false)
                    loadIcon(hyperGiftBoxPopupItemViewBinding.iconImage, giftBean.icon)
                    hyperGiftBoxPopupItemViewBinding.nameText.text = giftBean.name
                    val priceText = hyperGiftBoxPopupItemViewBinding.priceText
                    priceText.text = giftBean.price.toString()
                    priceText.contentDescription = priceText.context.getString(
                        R.string.gift_diamond_holder,
                        giftBean.price
                    )
                    val giftStateImage = hyperGiftBoxPopupItemViewBinding.stateImage
                    // The first row has no state icon; from the second row on, the icon's selected
                    // state carries isUnClock() of that unlock entry, and the drawable renders the
                    // two states.
                    giftStateImage.isVisible = index != 0
                    giftStateImage.isSelected = giftSkinBean.isUnClock()
                    val itemRootLayout = hyperGiftBoxPopupItemViewBinding.rootLayout
                    // Only the row whose gift id equals the selected gift's id gets the highlight
                    // background; the others get the transparent drawable.
                    itemRootLayout.isSelected = (selectedGift.id == giftBean.id)
                    itemRootLayout.setBackgroundResource(
                        if (itemRootLayout.isSelected)
                            R.drawable.shape_white0_white0_white20_r10
                        else R.drawable.trans
                    )
                    // Clicks report the row's index in unlock_list to onSelect, after the listener
                    // confirms this popup is still the live one.
                    itemRootLayout.setOnClickListener(
                        GiftSelectClickListener(
                            contentRootView,
                            anchor,
                            onSelect,
                            recyclerView,
                            itemView,
                            itemIndex = index
                        )
                    )
                    contentRootLayoutView.addView(hyperGiftBoxPopupItemViewBinding.rootLayout)
                    // A separator arrow follows every row but the one for the last unlock entry;
                    // three entries give row, arrow, row, arrow, row.
                    if (index < unlockInfo.lastIndex) {
                        addArrowView(contentRootLayoutView)
                    }
                } else {
                    val giftPopupItemViewBinding = PopupGiftUnlockItemBinding
                        .inflate(inflater, contentRootLayoutView, false)
                    loadIcon(giftPopupItemViewBinding.giftIconIv, giftBean.icon)
                    giftPopupItemViewBinding.giftNameTxt.text = giftBean.name
                    giftPopupItemViewBinding.giftPriceTxt.text = anchor.context.getString(
                        R.string.gift_diamond_holder,
                        giftBean.price
                    )
                    // In the legacy row the right arrow is part of the row itself and is hidden on
                    // the last entry.
                    giftPopupItemViewBinding.giftArrowRightIv.isVisible = index != unlockInfo.lastIndex
                    val giftStateImage = giftPopupItemViewBinding.giftStateIv
                    giftStateImage.isVisible = index != 0
                    giftStateImage.isSelected = giftSkinBean.isUnClock()
                    // chooseIv marks the row of the currently selected gift.
                    giftPopupItemViewBinding.chooseIv.isVisible = (selectedGift.id == giftBean.id)
                    giftPopupItemViewBinding.rootLayout.setOnClickListener(
                        GiftItemClickListener(
                            contentRootView,
                            anchor,
                            onSelect,
                            recyclerView,
                            itemView,
                            itemIndex = index
                        )
                    )
                    contentRootLayoutView.addView(giftPopupItemViewBinding.rootLayout)
                }
            }

            // 创建新实例
            val window = PopupWindow(
                contentRootView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Not focusable, so the anchor's window keeps window focus; isAnchorVisible
                // requires that focus and would otherwise dismiss the popup on the next frame.
                // Outside touches dismiss it through the dismiss listener below.
                isFocusable = false
                isOutsideTouchable = true
                setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        anchor.context,
                        R.drawable.trans
                    )
                )
            }
            // Recorded before any listener exists, so the identity checks in releasePopup,
            // updatePosition and the click listeners accept this window.
            popupWindow = window

            // 添加 dismiss 监听（用于释放资源）
            window.setOnDismissListener {
                // Any dismissal, including one from an outside touch, runs releasePopup; its
                // identity check makes repeat calls harmless.
                releasePopup(window)
            }

            // 注册跟随逻辑
            registerPositionListeners(
                window,
                anchor,
                recyclerView,
                itemView,
                contentRootView,
                contentRootLayoutView,
                arrowUpIcon,
                arrowDownIcon,
                isDisplayTop
            )
            return
        }
    }

    private fun registerPositionListeners(
        newPopup: PopupWindow,
        newAnchor: View,
        giftListRecyclerView: RecyclerView,
        anchorItemView: View,
        newContentView: LinearLayout,
        contentRootLayoutView: LinearLayout,
        arrowUpIcon: ImageView?,
        arrowDownIcon: ImageView?,
        isDisplayTop: Boolean
    ) {
        // location and tempRect are reused on every frame instead of being allocated inside
        // onPreDraw.
        val location = IntArray(2)
        val tempRect = Rect()

        // 跨帧保存的状态
        val isShownTopFun = Ref.ObjectRef<Boolean?>()
        // These Ref boxes are captured by the listener so updatePosition can compare each frame
        // with the last: direction (null until the first frame), item width, root width, y, and in
        // lastX the content height. Each IntRef starts at 0.
        val lastWidth = Ref.IntRef()
        val lastRootWidth = Ref.IntRef()
        val lastX = Ref.IntRef()
        val lastY = Ref.ObjectRef<Int?>()

        // OnPreDrawListener：每帧检查并更新位置
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            // Always returns true, so the frame is never cancelled; the listener only positions
            // the popup.
            override fun onPreDraw(): Boolean {
                return updatePosition(
                    popup = newPopup,
                    anchor = newAnchor,
                    giftListRecyclerView = giftListRecyclerView,
                    anchorItemView = anchorItemView,
                    newContentView = newContentView,
                    tempRect = tempRect,
                    isDisplayTop = isDisplayTop,
                    isShownTopFun = isShownTopFun,
                    lastWidth = lastWidth,
                    arrowUpIcon = arrowUpIcon,
                    arrowDownIcon = arrowDownIcon,
                    contentRootLayoutView = contentRootLayoutView,
                    lastRootWidth = lastRootWidth,
                    location = location,
                    lastY = lastY,
                    lastX = lastX
                )
            }
        }

        // Dismisses the popup when the grid item view leaves the window, for example after it
        // scrolls out of the list.
        val attachListener = PopupDetachListener(newPopup)

        // The observer is kept so the same instance can be used for removal;
        // removeDrawAndAttachListeners falls back to the anchor's current observer if this one is
        // no longer alive.
        val observer = newAnchor.viewTreeObserver
        observer.addOnPreDrawListener(listener)
        anchorItemView.addOnAttachStateChangeListener(attachListener)

        // 保存清理回调
        onDismissCallback = {
            removeDrawAndAttachListeners(
                observer,
                newAnchor,
                listener,
                anchorItemView,
                attachListener
            )
        }

        // Nothing has shown the window yet; requesting a redraw makes the next pre-draw run
        // updatePosition, which calls showAtLocation.
        newAnchor.postInvalidateOnAnimation()//马上重绘一次View
    }

    /**
     * Used before showing, on every frame and on every click. Returns false at the first failing
     * check, and true only when anchor, grid and item are attached and shown, the anchor has size
     * and window focus, the item has an adapter position, and the Activity is alive and RESUMED.
     */
    private fun isAnchorVisible(anchor: View, giftListRecyclerView: RecyclerView, anchorItemView: View): Boolean {
        if (!anchor.isAttachedToWindow) return false
        if (!anchor.isShown) return false
        // Without window focus, for example while a dialog covers the screen, no popup is shown
        // and an open one is dismissed on the next frame.
        if (!anchor.hasWindowFocus()) return false
        if (anchor.windowToken == null) return false
        if (anchor.width <= 0 || anchor.height <= 0) return false
        if (!giftListRecyclerView.isAttachedToWindow) return false
        if (!giftListRecyclerView.isShown) return false
        if (!anchorItemView.isAttachedToWindow) return false
        if (!anchorItemView.isShown) return false

        // anchorItemView 必须与 giftListRecyclerView 存在 parent-child 关系（屏幕内可见）
        val holderPosition = giftListRecyclerView.getChildAdapterPosition(anchorItemView)
        // NO_POSITION means the item view has no current adapter position, so it no longer stands
        // for an entry in the list.
        if (holderPosition == RecyclerView.NO_POSITION) return false

        // 遍历到 Activity 后立即停止（使用 while + break）
        var ctx = anchor.context
        var foundActivity: Activity? = null
        // Unwraps ContextWrapper layers until an Activity is found; a context that is not a
        // wrapper, or a wrapper whose base is itself, ends the loop with no Activity and fails the
        // check.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                foundActivity = ctx
                break  // <-- 停止向上遍历！
            }
            val baseContext = ctx.baseContext
            if (baseContext == ctx) break // 防止无限循环
            ctx = baseContext
        }
        val activity = foundActivity ?: return false // 未找到 Activity

        // 检查 Activity 生命周期
        if (activity.isFinishing || activity.isDestroyed) return false

        // 检查 Activity 是否处于 RESUMED（活跃前台）
        if (activity is LifecycleOwner) {
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    @MainThread
    fun dismissPopup() {
        // Calls from other threads are ignored, not posted to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) return

        // dismiss() does nothing for a window that is not showing, as before its first pre-draw,
        // so releasePopup is also called directly; when the dismiss listener also runs, whichever
        // call comes second stops at the identity check.
        popupWindow?.let { popup ->
            popup.dismiss()
            releasePopup(popup)  // 主动释放
        }
    }

    private inner class PopupDetachListener(private val popup: PopupWindow) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        /**
         * Compares with the popup it was built for, so a late detach of an old item cannot close a
         * newer popup.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (popupWindow == popup) {
                dismissPopup()
            }
        }
    }

    private fun releasePopup(popup: PopupWindow) {
        // The identity check makes release idempotent and keeps a stale window from clearing the
        // state of a newer one.
        if (popupWindow != popup) return
        // Cleared before the callback runs, so any pre-draw or click that still arrives sees a
        // different popupWindow and returns.
        popupWindow = null
        onDismissCallback?.invoke()
        onDismissCallback = null

        // 释放图片加载
        iconViews.forEach { imageView ->
            ImageLoader.getInstance().clear(imageView.context, imageView)
        }
        // Image loads are cleared for each recorded view first; emptying the list leaves it ready
        // for the next popup.
        iconViews.clear()

        // 清理 root view 引用
        popup.contentView = null
        // Dropping the dismiss listener stops a later dismissal of this window from calling back
        // into releasePopup.
        popup.setOnDismissListener(null)
    }

    /**
     * Removes the listeners added in registerPositionListeners. Removing from a ViewTreeObserver
     * that is no longer alive throws, so a dead observer is skipped in favour of the anchor's
     * current one.
     */
    private fun removeDrawAndAttachListeners(
        observerToUse: ViewTreeObserver,
        anchor: View,
        listener: ViewTreeObserver.OnPreDrawListener,
        anchorItemView: View,
        attachListener: PopupDetachListener
    ) {
        // 检查 observerToUse 是否有效
        if (observerToUse.isAlive) {
            // 安全移除 OnPreDrawListener
            observerToUse.removeOnPreDrawListener(listener)
        } else {
            // 原 observer 已失效时改用 anchor 当前的 observer
            val fallbackObserver = anchor.viewTreeObserver
            // If the current observer is also dead, the pre-draw listener stays registered;
            // updatePosition's identity check then turns each call into a no-op.
            if (fallbackObserver.isAlive) {
                fallbackObserver.removeOnPreDrawListener(listener)
            }
        }

        // 安全移除 OnAttachStateChangeListener（使用保存的引用）
        anchorItemView.removeOnAttachStateChangeListener(attachListener)
    }

    /**
     * The view is recorded before the load starts, so loads still in flight are also cleared when
     * the popup is released.
     */
    private fun loadIcon(iconImage: ImageView, url: String?) {
        iconViews.add(iconImage)
        ImageLoader.getInstance().load(iconImage.context, iconImage, url)
    }

    /**
     * Runs on each pre-draw of the anchor's view tree. It checks that this popup is live and the
     * anchor usable, lays out arrows when direction or item width changed, and measures content
     * when needed. Then it shows the window on the first pass and later updates it only when y,
     * height or root width changed.
     */
    private fun updatePosition(
        popup: PopupWindow,
        anchor: View,
        giftListRecyclerView: RecyclerView,
        anchorItemView: View,
        newContentView: LinearLayout,
        tempRect: Rect,
        isDisplayTop: Boolean,
        isShownTopFun: Ref.ObjectRef<Boolean?>,
        lastWidth: Ref.IntRef,
        arrowUpIcon: ImageView?,
        arrowDownIcon: ImageView?,
        contentRootLayoutView: LinearLayout,
        lastRootWidth: Ref.IntRef,
        location: IntArray,
        lastY: Ref.ObjectRef<Int?>,
        lastX: Ref.IntRef
    ): Boolean {
        // 安全检查：防止旧 popup 继续运行
        if (popupWindow != popup) {
            // A listener left over from a replaced popup does nothing.
            return true // 旧实例，不处理
        }

        // 检查 anchor 状态（Window 消失、滚出屏幕等）
        if (!isAnchorVisible(anchor, giftListRecyclerView, anchorItemView)) {
            dismissPopup()
            return true
        }

        // getGlobalVisibleRect returns false when no part of the item is on screen.
        if (!anchorItemView.getGlobalVisibleRect(tempRect)) {
            // anchorItemView 不可见（如被滚动出视口）→ 关闭 popup
            dismissPopup()
            return true
        }

        // 计算展示方向
        val isShownTop = isDisplayTop
                && anchorItemView.top < 0
                && anchorItemView.bottom > 0
                && anchorItemView.bottom <= giftListRecyclerView.height

        // isShownTop needs isDisplayTop, an item cut by the grid's top edge and a bottom inside
        // the grid: with a grid 800 px high, top -40 and bottom 160 give true, top 20 gives false.
        // The root view width becomes the content width.
        val anchorWidth = anchor.rootView.width
        if (anchorWidth <= 0) return true // 无宽度，跳过

        // 1. 处理 Top/Bottom 展示方向改变
        if (isShownTopFun.element != isShownTop || lastWidth.element != anchorItemView.width) {
            // With isDisplayTop false both arrows stay hidden, though layoutArrow still receives
            // the down arrow for its margins and padding.
            arrowUpIcon?.isVisible = isDisplayTop && isShownTop
            arrowDownIcon?.isVisible = isDisplayTop && !isShownTop
            layoutArrow(
                contentRootView = newContentView,
                contentRootLayoutView = contentRootLayoutView,
                giftListRecyclerView = giftListRecyclerView,
                anchor = anchorItemView,
                isShownTop = isShownTop,
                arrowIcon = if (isShownTop) arrowUpIcon else arrowDownIcon,
            )
            isShownTopFun.element = isShownTop
            lastWidth.element = anchorItemView.width
        }

        // 2. 测量容器（如果 rootView 宽度变化）
        val needMeasure = lastRootWidth.element != anchorWidth || newContentView.isLayoutRequested
        if (needMeasure) {
            newContentView.measure(
                View.MeasureSpec.makeMeasureSpec(anchorWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }

        // 3. 获取锚点位置
        anchor.getLocationInWindow(location)

        // 4. 更新窗口（位置/尺寸）
        val contentHeight = newContentView.measuredHeight
        // When isShownTop the window starts just below the anchor, otherwise its bottom meets the
        // anchor's top; an anchor at y 1200, height 600, with content 300 gives 1800 or 900.
        val y = if (isShownTop) {
            location[1] + anchor.height
        } else {
            location[1] - contentHeight
        }
        try {
            // The first pass shows the window at x 0 with the measured height; if that throws
            // BadTokenException the popup is dismissed and the caches are not updated.
            if (!popup.isShowing) {
                // 首次显示
                popup.height = contentHeight
                popup.showAtLocation(anchor, Gravity.TOP, 0, y)
            } else {
                // 后续位置更新（高效）
                if (lastY.element == null || lastY.element != y || // 位置
                    lastX.element != contentHeight || // 尺寸
                    lastRootWidth.element != anchorWidth
                ) {
                    // A width of -1 keeps the current width; only y and height are applied.
                    popup.update(0, y, -1, contentHeight)
                }
            }

            // 5. 更新缓存
            lastY.element = y
            // lastX holds the content height, compared above to detect size changes.
            lastX.element = contentHeight
            lastRootWidth.element = anchorWidth
        } catch (e: WindowManager.BadTokenException) {
            // Window 可能已死，关闭
            dismissPopup()
        }

        return true
    }

    private fun layoutArrow(
        contentRootView: LinearLayout,
        contentRootLayoutView: LinearLayout,
        giftListRecyclerView: RecyclerView,
        anchor: View,
        isShownTop: Boolean,
        arrowIcon: ImageView?
    ) {
        // Only a GridLayoutManager with grid layout params gives a span position; otherwise arrows
        // and padding are left as they were.
        val params = (giftListRecyclerView.layoutManager as? GridLayoutManager) ?: return
        val gridLp = anchor.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val padding = contentRootView.resources.getDimensionPixelSize(R.dimen.dimen_4_dp)
        // Arrow padding is reserved only when an arrow view exists: on the top side when the popup
        // sits below the anchor, on the bottom side otherwise.
        val arrowPadding = if (arrowIcon != null) contentRootView.resources.getDimensionPixelSize(R.dimen.dimen_7_dp) else 0

        val arrowPaddingTop = if (isShownTop) arrowPadding else 0
        val arrowPaddingBottom = if (isShownTop) 0 else arrowPadding

        val arrowLp = arrowIcon?.layoutParams as? LinearLayout.LayoutParams
        // First column: content aligned to start with a small start padding, and the arrow a third
        // of the item width from the start edge.
        if (gridLp.spanIndex == 0) {
            contentRootView.gravity = Gravity.START
            contentRootView.setPadding(
                padding, arrowPaddingTop, 0, arrowPaddingBottom
            )
            arrowLp?.marginStart = (anchor.width / 3)
        } else if (gridLp.spanIndex + gridLp.spanSize == params.spanCount) {
            contentRootView.gravity = Gravity.END
            contentRootView.setPadding(
                0, arrowPaddingTop, padding, arrowPaddingBottom
            )
            arrowLp?.marginEnd = (anchor.width / 3)
        } else {
            // Middle columns shift the content itself: by half an item width for spanIndex 1,
            // otherwise by 1.1 widths; a 300 px item gives 150 or 330 px.
            val passLp = contentRootLayoutView.layoutParams as LinearLayout.LayoutParams
            passLp.marginStart = if (gridLp.spanIndex == 1) {
                anchor.width / 2
            } else {
                (anchor.width * 2 * 0.55).toInt()
            }
            contentRootLayoutView.layoutParams = passLp

            if (arrowLp != null) {
                // The arrow sits 1.4 item widths in for spanIndex 1 and 2.4 widths otherwise; a
                // 300 px item gives 420 or 720 px.
                arrowLp.marginStart = (
                        if (gridLp.spanIndex == 1) {
                            anchor.width * 2 * 0.7
                        } else {
                            anchor.width * 3 * 0.8
                        }
                        ).toInt()
            }
            contentRootView.setPadding(0, arrowPaddingTop, 0, arrowPaddingBottom)
        }
        if (arrowIcon != null && arrowLp != null) {
            // Reassigning the params makes the changed margins take effect on the next layout.
            arrowIcon.layoutParams = arrowLp
        }
    }

    /**
     * Adds a fixed-size decorative arrow between V2 rows, hidden from accessibility services
     * because it carries no content.
     */
    private fun addArrowView(contentLayoutHost: LinearLayout) {
        val resources = contentLayoutHost.resources
        val arrowLp = LinearLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.dimen_14_dp),
            resources.getDimensionPixelSize(R.dimen.dimen_26_dp)
        ).apply {
            marginStart = resources.getDimensionPixelOffset(R.dimen.dimen_n_5_dp)
            marginEnd = resources.getDimensionPixelOffset(R.dimen.dimen_n_5_dp)
        }
        val contentView = ImageView(contentLayoutHost.context).apply {
            setImageResource(R.drawable.gift_popup_arrow_right_v2)
            importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        contentLayoutHost.addView(contentView, arrowLp)
    }

    /**
     * Click handler for legacy rows. It ignores the click unless its popup is still live, showing
     * and owns this content view, and dismisses if the anchor fails isAnchorVisible. A valid click
     * only reports the index; dismissing is left to the caller.
     */
    private inner class GiftItemClickListener(
        private val newContentView: View,
        private val anchor: View,
        private val onItemViewClick: Consumer<Int>,
        private val giftListRecyclerView: RecyclerView,
        private val anchorItemView: View,
        private val itemIndex: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // 验证 popup 有效性
            if (Looper.myLooper() != Looper.getMainLooper()) return
            val popup = popupWindow
            if (popup == null || !popup.isShowing || popup.contentView != newContentView) {
                return  // 旧实例，忽略点击
            }

            // anchor 状态再次验证（防止点击时刚好被移除）
            if (!isAnchorVisible(anchor, giftListRecyclerView, anchorItemView)) {
                dismissPopup()
                return
            }

            onItemViewClick.accept(itemIndex)
        }
    }

    /**
     * Same checks and behaviour as GiftItemClickListener, used for V2 rows.
     */
    private inner class GiftSelectClickListener(
        private val newContentView: View,
        private val anchor: View,
        private val onItemViewClick: Consumer<Int>,
        private val giftListRecyclerView: RecyclerView,
        private val anchorItemView: View,
        private val itemIndex: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // 验证 popup 有效性
            if (Looper.myLooper() != Looper.getMainLooper()) return
            val popup = popupWindow
            if (popup == null || !popup.isShowing || popup.contentView != newContentView) {
                return  // 旧实例，忽略点击
            }

            // anchor 状态再次验证（防止点击时刚好被移除）
            if (!isAnchorVisible(anchor, giftListRecyclerView, anchorItemView)) {
                dismissPopup()
                return
            }

            onItemViewClick.accept(itemIndex)
        }
    }

    /**
     * Builds the rounded rectangle from the view's current size each time the outline is
     * requested, so it follows size changes.
     */
    private class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    /**
     * Clips the V2 content area, including what its children draw, to the rounded outline.
     */
    private fun applyRoundedOutline(view: View) {
        val radius = view.resources.getDimension(R.dimen.dimen_12_dp)
        view.outlineProvider = RoundedOutlineProvider(radius)
        view.clipToOutline = true
    }

}
