/*
 * Shows a recommendation dialog whose cards are voice rooms or users from a SoftRecommendBean,
 * laid out in a ViewPager2 carousel with a dot indicator. showWithData loads the background image
 * first, and only in that callback builds the card list, calls show(), binds the pager and starts
 * auto-advance. onCreate must run first because it inflates the binding, sets the width the layout
 * math uses, and creates the handler and task that drive auto-advance. Drags, host pause and
 * dismiss cancel the pending advance. Each selected card, open and skip is reported to
 * AnalyticsReporter.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics2.AnalyticsReporter
import app.ui.binding.RecommendDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.AbsBaseDialog
import cn.lannenia.peanut.module.newcomer.adapter.SoftRecommendAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.indicator.CommonLinearIndicator
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.JsonParams
import app.util.SystemUtils
import callback.ImageLoadCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import app.route.RouteScheme
import garratia.SoftRecommendBean
import garratia.User
import garratia.LantaRen
import kotlin.math.abs

/** 柔推弹窗：ViewPager2 卡片 + CommonLinearIndicator 指示器，按间隔自动轮播 */
class RecommendDialog(context: Context) : AbsBaseDialog(context), DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate, so touching it before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: RecommendDialogBinding
    /**
     * Set to 1 when the user starts dragging. reportItemShow sends it with the next shown card and
     * resets it to 0, so auto-advanced cards report 0.
     */
    private var type = 0
    /**
     * Dialog width in pixels, 0 until onCreate runs.
     */
    private var width2 = 0
    private var advanceTask: Runnable? = null
    private var handler: Handler? = null
    private var adapter: SoftRecommendAdapter? = null
    /**
     * Auto-advance period. Zero or less turns auto-advance off.
     */
    private var intervalMillis: Long = 0
    /**
     * Starts at 1 so the modulo in the page callbacks cannot divide by zero before data arrives.
     */
    private var pageCount = 1
    /**
     * Null when the context is not a LifecycleOwner; then host pause and resume do not affect
     * auto-advance.
     */
    private val owner: LifecycleOwner? = context as? LifecycleOwner

    private fun setupPager() {
        mBinding.ivClose.setOnClickListener { onCloseClick(it) }
        mBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                mBinding.indicator.onPageScrollStateChanged(state)
                // A drag cancels the pending advance. It is scheduled again only when scrolling
                // goes idle, so the interval restarts after each manual swipe.
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        type = 1
                        cancelAutoScroll()
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> cancelAutoScroll()
                    ViewPager2.SCROLL_STATE_IDLE -> scheduleAutoScroll()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Maps the pager position to an index into the card list, e.g. position 7 with 3
                // cards gives dot 1.
                val i = position % pageCount
                mBinding.indicator.onPageScrolled(i, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val realIndex = position % pageCount
                mBinding.indicator.c(realIndex)
                reportItemShow(realIndex)
            }
        })
        mBinding.viewpager2.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private fun onCloseClick(view: View) {
        AnalyticsReporter.reportClick(context, -703, 30)
        dismiss()
    }

    private fun scheduleAutoScroll() {
        // Cancel first so at most one advance is ever pending.
        cancelAutoScroll()
        // Does nothing if the interval is 0 or onCreate has not yet created the handler and task.
        if (intervalMillis != 0L && advanceTask != null && handler != null) {
            handler?.postDelayed(advanceTask!!, intervalMillis)
        }
    }

    private fun cancelAutoScroll() {
        if (advanceTask != null && handler != null) {
            handler?.removeCallbacks(advanceTask!!)
        }
    }

    private fun advancePage() {
        val viewPager = mBinding.viewpager2
        val pos = viewPager.currentItem
        val count = viewPager.adapter?.itemCount ?: 0
        if (count > 1) {
            // Wraps to the first page, e.g. count 3 at position 2 gives 0. That wrap jumps without
            // animation, and every other step scrolls smoothly.
            val newPos = (pos + 1) % count
            viewPager.setCurrentItem(newPos, newPos != 0)
        }
        // Reposts itself. The smooth scroll it starts passes through SETTLING and IDLE, where the
        // page callback cancels this post and schedules a new one.
        if (intervalMillis > 0) {
            advanceTask?.let { handler?.postDelayed(it, intervalMillis) }
        }
    }

    private fun setupRefreshTask() {
        // Main-looper handler, so advancePage always touches the pager on the UI thread.
        handler = Handler(Looper.getMainLooper())
        advanceTask = Runnable { advancePage() }
    }

    private fun trackOpen(params: String) {
        AnalyticsReporter.reportClickWithExtra(context, -702, 30, params)
    }

    private fun trackSkip(params: String) {
        AnalyticsReporter.reportClickWithExtra(context, -704, 30, params)
    }

    /** 打开卡片对应页面；[fromItemClick] 为 false 时按 trackSkip 上报 */
    fun handleItemClick(position: Int, fromItemClick: Boolean = true) {
        // Whether an open or a skip is reported, the card's scheme is opened and the dialog is
        // dismissed. Items that are neither LantaRen nor User only dismiss.
        val item = this.adapter?.getItem(position)
        if (item is LantaRen) {
            RouteScheme.navigate(item.scheme, null as Bundle?)
            val json = JsonParams().apply {
                put("", "1")
                put("room_id", item.id)
            }.jsonObject.toString()
            if (fromItemClick) trackOpen(json) else trackSkip(json)
        }
        if (item is User) {
            RouteScheme.navigate(item.scheme, null as Bundle?)
            val json = JsonParams().apply {
                put("", "0")
                put("uid", item.uid)
            }.jsonObject.toString()
            if (fromItemClick) trackOpen(json) else trackSkip(json)
        }
        dismiss()
    }

    fun showWithData(data: SoftRecommendBean?) {
        if (data == null) return
        // A null switch time becomes 0, which disables auto-advance.
        intervalMillis = data.switchTimeMills ?: 0L
        ImageLoader.getInstance().loadDrawable(
            context,
            data.bgImg,
            UiUtils.imageLoadOptions(),
            object : ImageLoadCallback() {
                override fun onLoadReady(ready: Drawable?) {
                    // The image may arrive after the host is gone; in that case nothing is shown.
                    if (!SystemUtils.isContextAlive(context)) return
                    val items = ArrayList<Any>()
                    // isRecommended selects voice rooms, otherwise users. Null entries are skipped
                    // and each kept card gets the shared button image.
                    if (data.isRecommended) {
                        data.voiceRooms?.forEach { room ->
                            room?.let {
                                it.btnImg = data.btnImg
                                items.add(it)
                            }
                        }
                    } else {
                        data.users?.forEach { user ->
                            user?.let {
                                it.btnImg = data.btnImg
                                items.add(it)
                            }
                        }
                    }
                    // With no cards the dialog is never shown and no page start is reported.
                    if (items.isEmpty()) return
                    // Must come before any mBinding or width2 access below, because show()
                    // triggers onCreate on first display.
                    show()
                    (context as? Activity)?.let { AnalyticsReporter.reportPageStart(it, -701, 30) }
                    mBinding.ivBg.setImageDrawable(ready)
                    mBinding.ivClose.visibility = View.VISIBLE
                    val commonNavigator = CommonNavigator(context)
                    commonNavigator.setAdapter(object : NavigatorAdapter() {
                        override fun getCount(): Int = items.size
                        override fun getTitleView(context: Context, index: Int): PagerTitleView {
                            // One dot per card. The selected state is fixed from the pager's
                            // current item when the dot is created.
                            return CommonLinearIndicator(
                                context,
                                mBinding.viewpager2.currentItem == index,
                                R.drawable.shape_indicator_recommend_selected,
                                R.drawable.shape_indicator_recommend_normal,
                                false
                            )
                        }
                        override fun getIndicator(context: Context): IndicatorView? = null
                    })
                    commonNavigator.setAdjustMode(false)
                    mBinding.indicator.setNavigator(commonNavigator)
                    val dialogWidth = width2
                    // Both sizes scale with dialog width, e.g. width 1000 gives a 245 px side
                    // inset and a 485 px page shift (integer division).
                    val radius = dialogWidth * 83 / 338
                    val pageTransformerValue = dialogWidth * 164 / 338
                    pageCount = items.size
                    adapter = SoftRecommendAdapter(items).apply {
                        // Tapping or long-pressing a card reports an open. Tapping a child view
                        // reports a skip.
                        setOnItemClickListener { baseAdapter, view, position -> handleItemClickOpen(this@RecommendDialog, baseAdapter, view, position) }
                        setOnItemLongClickListener { baseAdapter, view, position -> handleItemLongClickOpen(this@RecommendDialog, baseAdapter, view, position) }
                        setOnItemChildClickListener { baseAdapter, view, position -> onItemChildClick(this@RecommendDialog, baseAdapter, view, position) }
                    }
                    mBinding.indicator.setVisibility(View.VISIBLE)
                    mBinding.viewpager2.let {
                        it.setOffscreenPageLimit(1)
                        it.setAdapter(adapter)
                        it.setCurrentItem(1073741823, false)
                        it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                // Insets every page by the same amount on both sides, which
                                // narrows each card inside the pager.
                                outRect.left = radius
                                outRect.right = radius
                            }
                        })
                        it.setPageTransformer { page, position -> applyPageTransform(pageTransformerValue, it, page, position) }
                    }
                    // Starts the first auto-advance once the pager is bound.
                    scheduleAutoScroll()
                }
            }
        )
    }

    fun reportItemShow(position: Int) {
        val item = adapter?.getItem(position)
        // Stays empty for unknown item types, yet the view is still reported and type is reset.
        var json = ""
        if (item is LantaRen) {
            json = ReportParams.createParams("", "").apply {
                put("room_id", item.id)
                put("type", type)
            }.jsonObject.toString()
        }
        if (item is User) {
            json = ReportParams.createParams("", "").apply {
                put("uid", item.uid)
                put("type", type)
            }.jsonObject.toString()
        }
        AnalyticsReporter.reportViewWithExtra(context, -702, 30, json)
        type = 0
    }

    override fun dismiss() {
        // Cleanup and page-end reporting run even when the host is no longer alive and
        // super.dismiss is skipped.
        owner?.lifecycle?.removeObserver(this)
        cancelAutoScroll()
        (context as? Activity)?.let { AnalyticsReporter.reportPageEnd(it, -701, 30) }
        if (!SystemUtils.isContextAlive(context)) return
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<AbsBaseDialog>.onCreate(savedInstanceState)
        // Dialog width is the screen width minus 36 dp; showWithData derives the card inset and
        // shift from this.
        width2 = ScreenUtil.getScreenWidth(context) - UiUtils.dp2px(36)
        this.width = width2
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.gravity = Gravity.CENTER
        mBinding = RecommendDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Back press and outside taps do not close it. Only the close button or a card action
        // dismisses.
        setCancelable(false)
        // Paired with removeObserver in dismiss so the host lifecycle stops calling into a closed
        // dialog.
        owner?.lifecycle?.addObserver(this)
        setupPager()
        setupRefreshTask()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resumes auto-advance when the host resumes, and onPause stops it.
        scheduleAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        cancelAutoScroll()
    }

    companion object {
        const val DESIGN_WIDTH = 338
        const val CENTER_OFFSET_NUM = 83
        const val SIDE_OFFSET_NUM = 164
        const val PAGE_MARGIN_DP = 18
        const val SCALE_DELTA = 0.23f
        const val ROTATION_DEGREES = -5f
    }
}

// 卡片切换动画：随 position 平移、缩放、旋转并调整透明度
private fun applyPageTransform(translateOffset: Int, pager: ViewPager2, page: View, position: Float) {
    // Moves pages toward the centre in proportion to their distance. With shift 485, the page at
    // position 1 moves 485 px left, scales to 0.77, rotates -5 degrees and fades to alpha 0.8; the
    // centred page stays unchanged.
    page.translationX = -translateOffset * position
    val delta = abs(position)
    page.scaleX = 1f - RecommendDialog.SCALE_DELTA * delta
    page.scaleY = 1f - RecommendDialog.SCALE_DELTA * delta
    page.rotation = RecommendDialog.ROTATION_DEGREES * position
    page.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    page.alpha = 1f - 0.2f * delta
    // Child 0 of ViewPager2 is its internal RecyclerView, and it also gets a hardware layer.
    val rv = pager.getChildAt(0) as? RecyclerView
    rv?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
}

private fun handleItemClickOpen(dialog: RecommendDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    dialog.handleItemClick(position)
}
private fun handleItemLongClickOpen(dialog: RecommendDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
    dialog.handleItemClick(position)
    // Returning true consumes the long press so it is not also handled as a click.
    return true
}
private fun onItemChildClick(dialog: RecommendDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    dialog.handleItemClick(position, false)
}
