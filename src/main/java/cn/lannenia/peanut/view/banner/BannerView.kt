/*
 * Builds a banner from a paging view and an indicator row, reading indicator sizes, drawables,
 * margins and placement from XML attributes once, at construction. In expand mode the indicator
 * sits below a pager that is shrunk from the bottom; otherwise it is layered over the pager.
 * setData wraps a BannerBean list in a BannerAdapter built from this class's loaders, type
 * callback and URL provider, then hands it to the pager.
 */
package cn.lannenia.peanut.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.banner.EmptyBannerLoader
import app.banner.ImageBannerLoader
import app.banner.LottieBannerLoader
import app.banner.PagBannerLoader
import app.banner.SvgaBannerLoader
import app.banner.bind.BannerAdapter
import app.banner.bind.ItemLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import com.bumptech.glide.Priority
import kotlin.math.max

/**
 * Banner made of a [BannerViewPager] and a [BannerIndicatorView].
 */
open class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Passed to BannerAdapter as typeProvider on each setData call. It is null here; subclasses
     * may override it to map an item to an Int.
     */
    open fun getItemCallback(): ((BannerBean) -> Int)? = null

    private val viewPager = BannerViewPager<BannerBean>(context)
    private val indicatorView = BannerIndicatorView(context)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        
        // Raw indices into R.styleable.BannerView
        indicatorView.selectedDrawable = typedArray.getDrawable(10)
        indicatorView.unselectedDrawable = typedArray.getDrawable(13)
        indicatorView.selectedWidth = typedArray.getDimensionPixelSize(12, dpToPx(16))
        indicatorView.selectedHeight = typedArray.getDimensionPixelSize(11, dpToPx(6))
        indicatorView.unselectedWidth = typedArray.getDimensionPixelSize(15, dpToPx(8))
        indicatorView.unselectedHeight = typedArray.getDimensionPixelSize(14, dpToPx(8))
        // These per-indicator margin defaults are 5 raw pixels, while the size defaults above are
        // dp values converted through dpToPx.
        indicatorView.marginLeft = typedArray.getDimensionPixelSize(3, 5)
        indicatorView.marginTop = typedArray.getDimensionPixelSize(5, 5)
        indicatorView.marginRight = typedArray.getDimensionPixelSize(4, 5)
        indicatorView.marginBottom = typedArray.getDimensionPixelSize(2, 5)

        // Placement of the indicator row inside the banner
        val indicatorExpand = typedArray.getBoolean(1, false)
        val indicatorGravity = typedArray.getInt(0, Gravity.BOTTOM or Gravity.START)
        val indicatorMarginLeft = typedArray.getDimensionPixelSize(7, 0)
        val indicatorMarginTop = typedArray.getDimensionPixelSize(9, 0)
        val indicatorMarginRight = typedArray.getDimensionPixelSize(8, 0)
        val indicatorMarginBottom = typedArray.getDimensionPixelSize(6, 0)
        
        typedArray.recycle()

        // Child order matters because FrameLayout draws later children on top. Here the pager is
        // added after the indicator, and margins keep them apart. In the other branch the
        // indicator is added last and overlaps the pager.
        if (indicatorExpand) {
            val indicatorLayoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = indicatorGravity
                leftMargin = indicatorMarginLeft
                topMargin = indicatorMarginTop
                rightMargin = indicatorMarginRight
                bottomMargin = indicatorMarginBottom
            }
            addView(indicatorView, indicatorLayoutParams)
            // Leave room below the pager for the indicator row
            val viewPagerLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                // Reserves the taller indicator height plus the row's top margin. For example,
                // heights 12 and 16 with a top margin of 4 give a bottom margin of 20.
                val listen = max(indicatorView.selectedHeight, indicatorView.unselectedHeight)
                bottomMargin = indicatorMarginTop + listen
            }
            addView(viewPager, viewPagerLayoutParams)
        } else {
            val viewPagerLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            addView(viewPager, viewPagerLayoutParams)

            val indicatorLayoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = indicatorGravity
                leftMargin = indicatorMarginLeft
                topMargin = indicatorMarginTop
                rightMargin = indicatorMarginRight
                bottomMargin = indicatorMarginBottom
            }
            addView(indicatorView, indicatorLayoutParams)
        }

        viewPager.setIndicator(indicatorView)

    }

    fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 6 dp at density
        // 1.5 is 9.0 + 0.5 = 9.5, giving 9, and 16 dp at density 2.75 is 44.5, giving 44.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun setData(
        hostActivity: FragmentActivity,
        list: List<BannerBean>?,
        onItemClick: ((BannerBean, Int) -> Unit)? = null,
        onItemSelected: ((BannerBean, Int) -> Unit)? = null,
        overridePriority: Priority? = null
    ) {
        // A null or empty list releases the pager and returns without building an adapter, so the
        // callbacks and priority go unused.
        if (list.isNullOrEmpty()) {
            viewPager.release()
            return
        }

        val adapter = BannerAdapter(
            items = list,
            urlProvider = { bannerUrl(it) },
            loaders = getSupportLoaders(),
            typeProvider = getItemCallback(),
            priority = overridePriority
        ).apply {
            this.onItemClick = onItemClick
        }
        // Each call builds a new adapter from the current list and binds the lifecycle again
        // before the adapter is attached.
        viewPager.bindLifecycle(hostActivity)
        viewPager.setInterval(3000)
        viewPager.bindAdapter(adapter)
        // The listener is registered even when onItemSelected is null, and then does nothing.
        viewPager.setPageChangeListener { item, position ->
            onItemSelected?.invoke(item, position)
        }
    }

    /**
     * BannerAdapter receives these loaders in this order; subclasses can override to supply a
     * different list.
     */
    open fun getSupportLoaders(): List<ItemLoader<BannerBean>> = listOf(
        ImageBannerLoader, PagBannerLoader, SvgaBannerLoader, LottieBannerLoader, EmptyBannerLoader
    )

    fun startLoop(){
        viewPager.pauseAllPagImages()
    }

    fun stopLoop(){
        viewPager.playAllPagImages()
    }

    fun setLoop(loop: Boolean): BannerView {
        viewPager.setTouchEnabled(loop)
        return this
    }

    fun pauseLoop() {
        viewPager.startAutoPlay()
    }

    fun resumeLoop() {
        viewPager.stopAutoPlay()
    }

    fun clearBanner() {
        viewPager.release()
    }

    companion object {
        @JvmStatic
        fun bannerUrl(bean: BannerBean) = bean.urlPath
    }
    
}
