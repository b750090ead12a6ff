/*
 * Shows a vertical strip of style banners in a pager that can fold down to a short bar, and picks
 * its width and height from each banner's size and dynamic style data. setBanners must run first:
 * it stores the list and the dynamic-style map, sizes the layout, wires pager callbacks and starts
 * the pager. updateBanners and refreshDynamicBanners later swap data in or re-bind the pages
 * already shown. Fold state, the observable and the style map are kept in view tags. Every page
 * view created is registered on the shared observable so a fold toggle reaches all pages.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsReporter
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import com.lannenia.base.view.banner.view.BannerViewPager
import app.util.JsonParams
import listener.OnAddViewListener
import loader.ImageLoader
import app.route.RouteUtil
import app.lantaren.banner.FadePageTransformer
import app.ui.binding.StyleBannerBinding
import java.util.Observable
import kotlin.math.abs

class StyleIndicatorTopBannerParentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Raw screen coordinates of the last ACTION_DOWN; onInterceptTouchEvent measures drag distance
     * from them and resets them to 0 on up or cancel.
     */
    private var downX = 0
    private var downY = 0
    private var normalStyle = false
    /**
     * Becomes true once setBanners has run, and stays true afterwards.
     */
    var mInit = false
    /**
     * Kept so that onInterceptTouchEvent can pass ACTION_DOWN to the outside listener even when a
     * child page goes on to handle the gesture.
     */
    private var touchListener: View.OnTouchListener? = null
    private val binding = StyleBannerBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.rootLayout)
    }
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var adList: ArrayList<BannerBean> = arrayListOf()
    /**
     * Runs on the next animation frame after startAutoScroll. It only resumes auto play while
     * attached and when there are at least two banners, so a single banner never rotates.
     */
    private val autoScrollRunnable = Runnable {
        if (isAttachedToWindow && adList.size > 1) {
            binding.bannerView.startAutoPlay()
        }
    }
    /**
     * Height used when unfolded. It starts at 129dp and is replaced by updateLayoutSize once a
     * list is set.
     */
    private var expandedHeight: Int = 0

    init {
        expandedHeight = resources.getDimensionPixelSize(R.dimen.dimen_129_dp)
    }

    /**
     * Returns null when no map has been stored. Keys are banner ids written as strings.
     */
    private fun getAllDynamicBanner(): Map<String, DynamicBannerBean>? {
        val tag = getTag(R.id.fold_banner_all_data)
        return tag as? MutableMap<String, DynamicBannerBean>
    }

    private fun setAllDynamicBanner(banner: Map<String, DynamicBannerBean>?) {
        setTag(R.id.fold_banner_all_data, banner)
    }

    fun bindBannerStyle(view: AStyleView, bean: BannerBean) {
        view.setChildSize(getBannerWidth(bean), getBannerHeight(bean))
    }

    /**
     * The fold state tag defaults to false, which means expanded. The old state is passed to
     * applyFoldHeight, so the first toggle shrinks the view to 50dp. The call returns early, with
     * no change, if setBanners has not yet stored an observable.
     */
    fun toggleFoldStatus() {
        val observable = getTag(R.id.fold_banner_observable) as? Observable ?: return
        val oldStatus = getTag(R.id.fold_banner_status) as? Boolean ?: false
        val newStatus = !oldStatus

        applyFoldHeight(oldStatus)
        binding.foldIcon.isSelected = newStatus
        setTag(R.id.fold_banner_status, newStatus)
        observable.notifyObservers(newStatus)
    }

    fun getBannerWidth(bean: BannerBean): Int {
        val dimen = if (bean.banner_size == "S") {
            R.dimen.dimen_80_dp
        } else {
            R.dimen.dimen_110_dp
        }
        return resources.getDimensionPixelSize(dimen)
    }

    /**
     * For example, an "S" banner gets 129dp. A larger banner whose dynamic entry is new style gets
     * the large normal height, and any other larger banner gets 170dp.
     */
    fun getBannerHeight(bean: BannerBean): Int {
        val dimen = if (bean.banner_size == "S") {
            R.dimen.dimen_129_dp
        } else if (isNewStyleBanner(bean)) {
            R.dimen.voice_room_banner_large_normal_height
        } else {
            R.dimen.dimen_170_dp
        }
        return resources.getDimensionPixelSize(dimen)
    }

    fun setBanners(adList: ArrayList<BannerBean>, dynamicBanner: Map<String, DynamicBannerBean>?) {
        mInit = true
        this.adList = adList
        setAllDynamicBanner(dynamicBanner)
        // Runs before the pager gets its images, so the size matches the new list. expandedHeight
        // is also set here for later fold toggles.
        updateLayoutSize()
        binding.bannerView.apply {
            setBannerStyle(6)
            setIndicatorGravity(6)
            // Auto play is left off at first. It is resumed through startAutoScroll each time a
            // scroll settles to idle.
            setAutoPlay(false)
            setPageTransformer(false, FadePageTransformer(0))
            setImages(this@StyleIndicatorTopBannerParentView.adList)
            // An existing observable is reused, and the views from an earlier call are removed from
            // it before the pager builds its new pages.
            var observable =
                this@StyleIndicatorTopBannerParentView.getTag(R.id.fold_banner_observable) as? Observable
            if (observable == null) {
                observable = BannerStatusObservable()
                this@StyleIndicatorTopBannerParentView.setTag(R.id.fold_banner_observable, observable)
            }

            val myObservable = observable
            // Clears observers from any earlier list. Without this, old page views would keep
            // getting fold updates.
            myObservable!!.deleteObservers()
            setImageLoader(object : ImageLoader<View> {
                override fun displayImage(
                    context: Context, path: Any, isFromNetWork: Boolean, view: View
                ) {}

                override fun createImageView(context: Context, bannerBean: Any): View {
                    val banner = bannerBean as? BannerBean
                    // A bean that is not a BannerBean falls back to id 0, which then finds a
                    // dynamic entry only if the map has a key for it.
                    val bannerId = banner?.id ?: 0L
                    val dynamicBanner = getAllDynamicBanner()
                    val styleBanner = dynamicBanner?.get(bannerId.toString())
                    val view = AStyleView.createStyleView(
                        context,
                        styleBanner,
                        banner
                    ) {
                        this@StyleIndicatorTopBannerParentView.toggleFoldStatus()
                    }
                    // Adds the new page as an observer so that later fold changes reach it through
                    // notifyObservers.
                    myObservable!!.addObserver(view)
                    return view
                }
            })
            setOnBannerListener { pos ->
                try {
                    val bean = this@StyleIndicatorTopBannerParentView.adList[pos]
                    // Small "S" banners are not clickable targets. Only the larger ones report a
                    // click, with their dex wrapped as JSON, and open their route.
                    if ("S" != bean.banner_size) {
                        val jsonParams = JsonParams()
                        jsonParams.putParams("dex", bean.dex)
                        val dex = jsonParams.jsonValues.toString()
                        AnalyticsReporter.reportClickWithExtra(
                            this@StyleIndicatorTopBannerParentView.context, bean.id.toInt(), 25, dex
                        )
                        RouteUtil.openBanner(bean)
                    }
                } catch (e: Exception) {

                }
            }
            setOnAddViewListener(object : OnAddViewListener {
                override fun onAddView(view: View, position: Int) {
                    val banner = view.getTag(R.id.banner_view_tag)
                    // Pages are sized and bound when the pager attaches them, using the style map
                    // as it is at that moment.
                    if (banner is BannerBean && view is AStyleView) {
                        bindBannerStyle(view, banner)
                        val dynamicBanner = getAllDynamicBanner()
                        val styleBanner = dynamicBanner?.get(banner.id.toString())
                        view.bindData(banner, styleBanner)
                    }
                }

            })
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Reports a view event for each banner that becomes selected, with the same
                // JSON-wrapped dex used for clicks.
                override fun onPageSelected(position: Int) {
                    try {
                        val banner = this@StyleIndicatorTopBannerParentView.adList[position]
                        val jsonParams = JsonParams()
                        jsonParams.putParams("dex", banner.dex)
                        val dex = jsonParams.jsonValues.toString()
                        AnalyticsReporter.reportViewWithExtra(
                            this@StyleIndicatorTopBannerParentView.context, banner.id.toInt(), 25, dex
                        )
                    } catch (e: Exception) {

                    }

                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Any drag or settle stops nothing here. Once the pager is idle again, the
                    // auto-play timer is restarted from scratch.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        startAutoScroll()
                    }
                }

            })
            start()

            // Toggles with the observable captured above rather than re-reading the tag
            this@StyleIndicatorTopBannerParentView.binding.foldLayout.setOnClickListener {
                val parentView = this@StyleIndicatorTopBannerParentView
                val oldStatus = parentView.getTag(R.id.fold_banner_status) as? Boolean ?: false
                val newStatus = !oldStatus
                parentView.applyFoldHeight(oldStatus)
                parentView.binding.foldIcon.isSelected = newStatus
                parentView.setTag(R.id.fold_banner_status, newStatus)
                myObservable!!.notifyObservers(newStatus)
            }
        }
    }

    /**
     * Returns false when there is no map or no entry for this banner's id.
     */
    fun isNewStyleBanner(bean: BannerBean): Boolean {
        getAllDynamicBanner()?.get(bean.id.toString())?.let { dynamicBean ->
            return dynamicBean.isNewStyle()
        }
        return false
    }

    /**
     * Plain Observable ignores notifyObservers unless setChanged was called first. This override
     * marks the change each time, so every toggle reaches the pages.
     */
    class BannerStatusObservable : Observable() {
        override fun notifyObservers(data: Any?) {
            setChanged()
            super.notifyObservers(data)
        }
    }

    companion object {
        const val DEFAULT_HEIGHT = 129
        const val LARGE_HEIGHT = 129
        const val SMALL_WIDTH = 80
    }

    fun updateBanners(adList: ArrayList<BannerBean>, dynamicBanner: Map<String, DynamicBannerBean>?) {
        // An empty list is ignored, and the current pages stay as they are.
        if (adList.isEmpty()) {
            return
        }
        this.adList = adList
        setAllDynamicBanner(dynamicBanner)
        updateLayoutSize()
        (getTag(R.id.fold_banner_observable) as? Observable)?.deleteObservers()
        binding.bannerView.update(this.adList)
    }

    /**
     * Stops current auto play and drops any pending restart, so only one restart is ever queued.
     */
    fun startAutoScroll() {
        binding.bannerView.stopAutoPlay()
        removeCallbacks(autoScrollRunnable)
        postOnAnimation(autoScrollRunnable)
    }

    override fun onDetachedFromWindow() {
        // Removes a pending restart so the runnable does not fire after the view leaves the
        // window.
        removeCallbacks(autoScrollRunnable)
        super.onDetachedFromWindow()
    }

    override fun setOnTouchListener(listener: View.OnTouchListener?) {
        super.setOnTouchListener(listener)
        touchListener = listener
    }

    /**
     * Takes over the gesture only for a mainly vertical drag past the touch slop. With a slop of
     * 8, a move of dx 3 and dy 12 is intercepted, while dx 20 and dy 12 is left to the pager for
     * horizontal paging.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val y = ev.rawY.toInt()
        val x = ev.rawX.toInt()

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = y
                downX = x
                touchListener?.onTouch(this, ev)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val diffY = y - downY
                val diffX = x - downX
                return abs(diffY) > touchSlop && abs(diffX) < abs(diffY)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                downX = 0
                downY = 0
                return false
            }

            else -> {
                return false
            }
        }
    }

    fun isNormalStyle(): Boolean {
        return normalStyle
    }

    fun setNormalStyle(normalStyle: Boolean) {
        this.normalStyle = normalStyle
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }


    /**
     * The argument is the state before the toggle: true (was folded) expands to expandedHeight,
     * false collapses to 50dp. Nothing happens while the view has no layout params.
     */
    fun applyFoldHeight(wasFolded: Boolean) {
        val params = layoutParams ?: return
        params.height = if (wasFolded) {
            expandedHeight
        } else {
            resources.getDimensionPixelSize(R.dimen.dimen_50_dp)
        }
        layoutParams = params
        requestLayout()
    }

    fun updateLayoutSize() {
        if (adList.isEmpty()) return
        // A single banner larger than "S" makes the whole strip use the large width and height.
        val isAnyLarge = adList.any {
            it.banner_size != "S"
        }

        expandedHeight = resources.getDimensionPixelSize(
            if (isAnyLarge) R.dimen.voice_room_banner_large_normal_height else R.dimen.dimen_129_dp
        )

        val params = layoutParams ?: return
        val newWidth = resources.getDimensionPixelSize(
            if (isAnyLarge) R.dimen.dimen_110_dp else R.dimen.dimen_80_dp
        )
        val isFolded = getTag(R.id.fold_banner_status) as? Boolean ?: false
        val newHeight = if (isFolded) {
            resources.getDimensionPixelSize(R.dimen.dimen_50_dp)
        } else {
            expandedHeight
        }

        // The params are written back and a layout is requested only when a size has really
        // changed, which avoids extra layout passes.
        if (params.width != newWidth || params.height != newHeight) {
            params.width = newWidth
            params.height = newHeight
            layoutParams = params
            requestLayout()
        }
    }

    /**
     * Stores the new map, then re-sizes and re-binds only the pages the pager holds as children
     * right now. Pages created later pick the map up in onAddView.
     */
    fun refreshDynamicBanners(dynamicBanner: Map<String, DynamicBannerBean>) {
        setAllDynamicBanner(dynamicBanner)
        binding.bannerView.findViewById<BannerViewPager>(R.id.bannerViewPager).let { viewPager ->
            for (i in 0 until viewPager.childCount) {
                val child = viewPager.getChildAt(i)
                val banner = child.getTag(R.id.banner_view_tag)
                if (banner is BannerBean && child is AStyleView) {
                    bindBannerStyle(child, banner)
                    child.bindData(banner, getAllDynamicBanner()?.get(banner.id.toString()))
                }
            }
        }
    }
}
