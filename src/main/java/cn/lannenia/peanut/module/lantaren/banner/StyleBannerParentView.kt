/*
 * Shows a carousel of AStyleView pages and lets the user fold it between a short collapsed height
 * and the full banner height. bindAdList must run first: it stores the banner list, keeps the
 * dynamic-banner map and a shared ChangeObservable in view tags, sizes the layout, configures the
 * pager and subscribes each created page to the observable. A fold, from the fold button or from a
 * page callback through toggleFold, flips a Boolean tag, resizes this view and sends the new
 * status to every subscribed page. Page selections and clicks report analytics, idle scroll states
 * reschedule auto-play, and refreshDynamicBanners rebinds the pages already in the pager.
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
import app.route.RouteUtil
import app.ui.binding.StyleBannerBinding
import app.util.JsonParams
import app.lantaren.banner.FadePageTransformer
import analytics2.AnalyticsReporter
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import com.lannenia.base.view.banner.view.BannerViewPager
import listener.OnAddViewListener
import loader.ImageLoader
import java.util.Observable
import kotlin.math.absoluteValue

class StyleBannerParentView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    /**
     * Inflated without a parent, then its root is added as this layout's only child, so the
     * binding is ready for every later initializer and method.
     */
    private val binding: StyleBannerBinding = StyleBannerBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.rootLayout)
    }

    /**
     * Minimum vertical travel in pixels before a drag is intercepted.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Replaced as a whole by bindAdList; pager listeners index it directly with page positions.
     */
    private var bannerList: ArrayList<BannerBean> = ArrayList()

    /**
     * Expanded height; updateLayoutSize recomputes it once a non-empty list is bound.
     */
    private var bannerHeight = resources.getDimensionPixelSize(R.dimen.dimen_129_dp)

    var isNormalStyle = false

    companion object {
        const val LARGE_HEIGHT_DP = 129
        const val SMALL_HEIGHT_DP = 80
        const val DEFAULT_HEIGHT_DP = 129
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, reset to 0 on up or cancel.
     */
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0
    var mInit = false

    /** Observable that always marks itself changed so every notification reaches its observers. */
    class ChangeObservable : Observable() {
        /**
         * Observable notifies only while its changed flag is set, so setting it first makes every
         * call deliver; super clears the flag again.
         */
        override fun notifyObservers(arg: Any?) {
            setChanged()
            super.notifyObservers(arg)
        }
    }

    /**
     * Returns null when no map is stored; the generic cast does not check key or value types.
     */
    private fun getAllDynamicBanner() = getTag(R.id.fold_banner_all_data) as? MutableMap<String, DynamicBannerBean>

    private fun setAllDynamicBanner(map: Map<String, DynamicBannerBean>?) {
        setTag(R.id.fold_banner_all_data, map)
    }

    private fun bindBanner(view: AStyleView, bannerBean: BannerBean) {
        view.setChildSize(getStyleHeight(bannerBean), getBannerHeight(bannerBean))
    }

    fun getStyleHeight(bannerBean: BannerBean): Int {
        // Only "S" gives dimen_80_dp; any other size, null included, gives dimen_110_dp.
        val viewSize = if (bannerBean.banner_size == "S") R.dimen.dimen_80_dp else R.dimen.dimen_110_dp
        return resources.getDimensionPixelSize(viewSize)
    }

    fun getBannerHeight(bannerBean: BannerBean): Int {
        // "S" is checked first, then a new-style dynamic entry. For example, size "M" whose
        // dynamic entry is new style gets voice_room_banner_large_normal_height; without such an
        // entry it gets dimen_170_dp.
        val c = if (bannerBean.banner_size == "S") R.dimen.dimen_129_dp
        else if (isNewStyle(bannerBean)) R.dimen.voice_room_banner_large_normal_height
        else R.dimen.dimen_170_dp
        return resources.getDimensionPixelSize(c)
    }

    fun bindAdList(adList: ArrayList<BannerBean>, dynamicBanner: Map<String, DynamicBannerBean>?) {
        mInit = true
        // List and map are stored before updateLayoutSize and page creation, because both read
        // them.
        bannerList = adList
        setAllDynamicBanner(dynamicBanner)
        updateLayoutSize()
        binding.bannerView.setIndicatorStyle(6)
        binding.bannerView.setTransformerStyle(6)
        binding.bannerView.setAutoPlay(false)
        binding.bannerView.setPageTransformer(false, FadePageTransformer())
        binding.bannerView.setImages(bannerList)
        // The observable is reused across repeated binds through the tag, so pages created by
        // earlier binds stay subscribed.
        var observable = getTag(R.id.fold_banner_observable) as? Observable
        if (observable == null) {
            observable = ChangeObservable()
            setTag(R.id.fold_banner_observable, observable)
        }
        binding.bannerView.setImageLoader(object : ImageLoader<View> {
            override fun displayImage(context: Context, path: Any, z: Boolean, imageView: View) {

            }

            override fun createImageView(context: Context, bannerBean: Any): View {
                val banner = if (bannerBean is BannerBean) bannerBean else null
                // A non-BannerBean item falls back to id 0, so its dynamic entry is looked up
                // under "0".
                val id = banner?.id ?: 0L
                val view = AStyleView.createStyleView(context, getAllDynamicBanner()?.get(id.toString()), bannerBean as? BannerBean) { view ->
                    this@StyleBannerParentView.toggleFold()
                }
                // Each created page subscribes and later receives the Boolean fold status.
                observable?.addObserver(view)
                return view
            }
        })
        binding.bannerView.setOnBannerListener { position ->
            try {
                // Any exception, an out-of-range position included, is caught and the click
                // ignored.
                val item = bannerList[position]
                // "S" banners are neither reported nor opened; a null banner_size counts as not
                // "S".
                if (!"S".equals(item.banner_size)) {
                    val map = JsonParams()
                    map.put("dex", item.dex)
                    val json = map.jsonObject.toString()
                    AnalyticsReporter.reportClickWithExtra(
                        context,
                        item.id.toInt(), 25, json
                    )
                    RouteUtil.openBanner(item)
                }
            } catch (e: Exception) {
            }
        }
        binding.bannerView.setOnAddViewListener(object : OnAddViewListener {
            override fun onAddView(view: View, position: Int) {
                // Only AStyleView pages tagged with a BannerBean are sized and bound.
                val bannerBean = view.getTag(R.id.banner_view_tag)
                if (bannerBean is BannerBean && view is AStyleView) {
                    bindBanner(view, bannerBean)
                    view.bindData(bannerBean, getAllDynamicBanner()?.get(bannerBean.id.toString()))
                }
            }
        })
        binding.bannerView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Each selection reports a view event with the same dex extra that clicks use.
            override fun onPageSelected(position: Int) {
                try {
                    val item = bannerList[position]
                    val map = JsonParams()
                    map.put("dex", item.dex)
                    val json = map.jsonObject.toString()
                    AnalyticsReporter.reportViewWithExtra(
                        context,
                        item.id.toInt(),
                        25,
                        json
                    )
                } catch (e: Exception) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // When scrolling settles, auto-play is rescheduled through restartAutoScroll.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    this@StyleBannerParentView.restartAutoScroll()
                }
            }
        })
        binding.bannerView.start()
        binding.foldLayout.setOnClickListener {
            // A missing status tag means not folded.
            val o = getTag(R.id.fold_banner_status)
            val isFold = if (o is Boolean) o else false
            // Height follows the current state before it flips. For example, with no tag, isFold
            // is false, the view shrinks to dimen_50_dp and the new status becomes true.
            applyFoldHeight(isFold)
            val newStatus = !isFold
            binding.foldIcon.isSelected = newStatus
            setTag(R.id.fold_banner_status, newStatus)
            observable?.notifyObservers(newStatus)
        }
    }

    private fun applyFoldHeight(isFold: Boolean) {
        // Does nothing until the view has layout params, though callers still flip the status tag.
        val params = layoutParams ?: return
        params.height = if (isFold) bannerHeight else resources.getDimensionPixelSize(R.dimen.dimen_50_dp)
        layoutParams = params
        requestLayout()
    }

    fun toggleFold() {
        // Returns without change before bindAdList has created the observable; otherwise it
        // repeats the fold button's steps.
        val observable = getTag(R.id.fold_banner_observable) as? Observable ?: return
        val o = getTag(R.id.fold_banner_status)
        val isFold = if (o is Boolean) o else false
        applyFoldHeight(isFold)

        val newStatus = !isFold
        binding.foldIcon.isSelected = newStatus
        setTag(R.id.fold_banner_status, newStatus)
        observable.notifyObservers(newStatus)
    }

    fun isNewStyle(bannerBean: BannerBean): Boolean {
        // False when no map is stored or it has no entry for this id.
        val dynamicBean = getAllDynamicBanner()?.get(bannerBean.id.toString())
        return dynamicBean?.isNewStyle() ?: false
    }

    override fun onDetachedFromWindow() {
        // Drops any pending auto-play run so it cannot fire after detach.
        removeCallbacks(autoScrollRunnable)
        super.onDetachedFromWindow()
    }

    private val autoScrollRunnable = Runnable {
        // Runs only while attached and only when there is more than one banner.
        if (isAttachedToWindow && bannerList.size > 1) binding.bannerView.startAutoPlay()
    }

    // Intercepts mostly vertical drags beyond the touch slop so the parent can handle them
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val y = ev.rawY.toInt()
        val x = ev.rawX.toInt()
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Raw coordinates keep offsets in screen space whatever this view's position.
                val offsetVertical = y - touchDownY
                val offsetHorizontal = x - touchDownX
                // With a touchSlop of 8, a move of dy 20 and dx 5 is intercepted; dx 25 is not,
                // because horizontal travel is larger.
                return offsetVertical.absoluteValue > touchSlop &&
                        offsetHorizontal.absoluteValue < offsetVertical.absoluteValue
            }

            MotionEvent.ACTION_DOWN -> {
                touchDownY = y
                touchDownX = x
                // Every down passes through here before children see it, so the stored listener
                // gets each gesture's start.
                touchListener?.onTouch(this, ev)
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                touchDownX = 0
                touchDownY = 0
            }
        }
        // Down, up, cancel and all other actions never intercept.
        return false
    }

    private fun restartAutoScroll() {
        binding.bannerView.stopAutoPlay()
        // Removing first leaves at most one pending run, posted for the next animation frame.
        removeCallbacks(autoScrollRunnable)
        postOnAnimation(autoScrollRunnable)
    }

    private var touchListener: OnTouchListener? = null

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
        // Kept so onInterceptTouchEvent can forward down events to it.
        touchListener = l
    }

    private fun updateLayoutSize() {
        // An empty list keeps the previous height and size.
        if (bannerList.isNullOrEmpty()) return
        // One non-"S" banner makes the whole layout normal style: ["S","S"] gives dimen_129_dp
        // height and dimen_80_dp width, while ["S","M"] gives the large normal height and
        // dimen_110_dp width.
        val normalStyle = bannerList.any { it.banner_size != "S" }
        bannerHeight = resources.getDimensionPixelSize(
            if (normalStyle) R.dimen.voice_room_banner_large_normal_height
            else R.dimen.dimen_129_dp
        )
        val params = layoutParams ?: return

        val viewWidth = resources.getDimensionPixelSize(
            if (normalStyle) R.dimen.dimen_110_dp else R.dimen.dimen_80_dp
        )
        // A folded view keeps the collapsed dimen_50_dp height.
        val viewHeight = (getTag(R.id.fold_banner_status) as? Boolean ?: false).let {
            if (it) resources.getDimensionPixelSize(R.dimen.dimen_50_dp) else bannerHeight
        }

        // Skips requestLayout when the size is already right.
        if (params.width == viewWidth && params.height == viewHeight) {
            return
        }
        params.width = viewWidth
        params.height = viewHeight
        layoutParams = params
        requestLayout()
    }

    fun refreshDynamicBanners(dynamicBanner: Map<String, DynamicBannerBean>) {
        setAllDynamicBanner(dynamicBanner)
        // Only pages currently attached to the pager are rebound; pages added later read the new
        // map through onAddView.
        val viewPager = binding.bannerView.findViewById<BannerViewPager>(R.id.bannerViewPager)
        for (i in 0 until viewPager.childCount) {
            val child = viewPager.getChildAt(i)
            val tag = child.getTag(R.id.banner_view_tag)
            val banner = tag as? BannerBean
            if (banner != null && child is AStyleView) {
                bindBanner(child, banner)
                child.bindData(banner, getAllDynamicBanner()?.get(banner.id.toString()))
            }
        }
    }
}
