/*
 * Builds and controls two columns of rotating banner cells. bindBanners empties the left and right
 * containers, and an optional extra one, then inflates one card for each ad group, at most four
 * per column. Each card holds a WeBannerView whose click opens the item's link and reports a click
 * event. Each card's aspect ratio comes from getDimensionRatio, keyed on how many cells both
 * columns hold, so the two columns are sized as a pair. controlTopBanners and the clear methods
 * later find the banners again by the banner_view id inside each container child.
 */
package app.home.funny

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util.ActivityStack
import app.util.Logger2
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.view.banner.BannerView
import cn.lannenia.peanut.view.banner.WeBannerView
import cn.lannenia.sweet.R
import analytics2.AnalyticsReporter
import app.route.RouteScheme
import app.util.ParamMap
import kotlin.math.min

object FunnyBannerManager {

    /**
     * Each element of firstColumnAds and secondColumnAds is one list of BannerBean, shown as a
     * single rotating cell. A null bean only clears the containers and adds nothing.
     */
    fun bindBanners(
        mContext: Context,
        leftContainer: LinearLayout,
        rightContainer: LinearLayout,
        llSubBanner: LinearLayout? = null,
        bean: HomeBannerBean?,
        bannerPageSelectedListener: ((BannerBean, Int) -> Unit)
    ) {
        // 1. 清理所有已有的广告
        clearContainers(leftContainer, rightContainer)
        
        // 清理附加容器（如果提供了）
        llSubBanner?.let { clearContainer(it) }

        // 2. 确保最大行数不超过 4
        val maxL = min(4, (bean?.firstColumnAds?.size ?: 0))
        // maxL and maxR are the row counts after the four-row cap, and both are passed to every
        // cell so the ratio lookup sees the whole layout. For example, 5 left groups and 3 right
        // groups give the key (4, 3).
        val maxR = min(4, (bean?.secondColumnAds?.size ?: 0))

        // 3. 遍历加载新数据并添加到UI
        bean?.firstColumnAds?.forEachIndexed { index, ads ->
            if (index < 4)
                // Groups past index 3 are skipped, which matches the cap applied to maxL and maxR.
                leftContainer.addView(
                    createBannerCell(
                        mContext,
                        ads,
                        true,
                        maxL,
                        maxR,
                        index,
                        bannerPageSelectedListener
                    )
                )
        }
        bean?.secondColumnAds?.forEachIndexed { index, ads ->
            if (index < 4)
                rightContainer.addView(
                    createBannerCell(
                        mContext,
                        ads,
                        false,
                        maxL,
                        maxR,
                        index,
                        bannerPageSelectedListener
                    )
                )
        }
    }

    /**
     * Falls back to a plain empty View when no FragmentActivity can be found, from either the
     * context or the top MainActivity, or when setData throws. The caller adds that View like any
     * other cell.
     */
    @SuppressLint("InflateParams", "MissingInflatedId")
    fun createBannerCell(
        context: Context,
        list: List<BannerBean>?,
        isLeft: Boolean,
        maxL: Int,
        maxR: Int,
        index: Int,
        bannerPageSelectedListener: ((BannerBean, Int) -> Unit)
    ): View {
        // 获取 FragmentActivity
        var fragmentActivity: FragmentActivity? = context as? FragmentActivity
        
        // 如果直接获取不到，尝试从 ActivityStack 中获取 MainActivity
        if (fragmentActivity == null) {
            // Used when the context is not a FragmentActivity, such as an application context;
            // only a MainActivity on top of the stack is accepted.
            val topActivity = ActivityStack.getInstance().topActivity
            if (topActivity is MainActivity) {
                fragmentActivity = topActivity
            }
        }
        
        // 如果仍然为空，返回空视图
        if (fragmentActivity == null) {
            return android.view.View(context)
        }
        
        // Inflated with a null parent, so the root's XML layout params are not applied here; the
        // cell gets its params when the container adds it.
        val bannerLl = LayoutInflater.from(context)
            .inflate(R.layout.layout_funny_banner_sub_cell_v2, null, false)
        val cardLayout = bannerLl.findViewById<CardView>(R.id.cardLayout)
        val banner: WeBannerView = bannerLl.findViewById(R.id.banner_view)
        
        // A failure in setData is printed, and a bare placeholder is returned instead of the cell.
        try {
            // 传入 FragmentActivity 设置 Banner 数据
            banner.setData(
                fragmentActivity,
                list?.toList(),
                { item, _ ->
                    // 打开 Banner 链接并上报点击
                    RouteScheme.navigate(item.link ?: "", null)
                    // A null link is navigated as an empty string. The click report carries the
                    // item's dex value as extra data and the item id converted with toInt().
                    val ta = ParamMap()
                    ta.put("dex", item.dex)
                    AnalyticsReporter.reportClickWithExtra(
                        context,
                        item.id.toInt(),
                        26,
                        ta.data.toString()
                    )
                },
                bannerPageSelectedListener
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            return android.view.View(context)
        }
        
        (cardLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The ratio depends on column and index. For example, the left column at index 1 with
            // counts (4, 4) gets 172:150.
            dimensionRatio = getDimensionRatio(isLeft, maxL, maxR, index)
        }
        return bannerLl
    }

    // 处理 Banner 播放开关
    fun controlTopBanners(leftContainer: LinearLayout, rightContainer: LinearLayout, shouldPause: Boolean) {
        Logger2.logVerbose(
            "banner_bug_tag",
            "controlTopBanners===============>" + shouldPause
        )
        // Both columns are switched to the same pause or resume state.
        handleBannerPlay(leftContainer, shouldPause)
        handleBannerPlay(rightContainer, shouldPause)
    }

    /**
     * 处理指定容器内的 Banner 播放/暂停
     */
    private fun handleBannerPlay(container: LinearLayout, shouldPause: Boolean) {
        try {
            // Children without a banner_view, such as the placeholder View from createBannerCell,
            // are skipped by the null-safe lookup.
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                view?.findViewById<BannerView?>(R.id.banner_view)?.let {
                    // When pausing, pauseLoop runs here and then pauseLoop plus stopLoop run
                    // through updateBannerPlayback. When resuming, resumeLoop runs and then
                    // resumeLoop plus startLoop.
                    if (shouldPause) {
                        it.pauseLoop()
                        updateBannerPlayback(it, true)
                    } else {
                        it.resumeLoop()
                        updateBannerPlayback(it, false)
                    }
                }
            }
        } catch (e: Exception) {
            LogWriter.writeLog("handleBannerPlay ", e.message, "FunnyBannerManager")
        }
    }

    /**
     * isPlay = true pauses and stops the loop, and false resumes and starts it; a null bannerView
     * does nothing.
     */
    fun updateBannerPlayback(bannerView: BannerView?, isPlay: Boolean) {
        bannerView?.apply {
            if (isPlay) {
                pauseLoop()
                stopLoop()
            } else {
                resumeLoop()
                startLoop()
            }
        }
    }

    /**
     * 清理两个容器中的所有广告
     */
    fun clearContainers(leftContainer: LinearLayout, rightContainer: LinearLayout) {
        clearContainer(leftContainer)
        clearContainer(rightContainer)
    }

    /**
     * 清理单个容器中的所有广告
     */
    fun clearContainer(container: LinearLayout) = try {
        // Each banner's loop is resumed and started before clearBanner, and then all children are
        // removed. If an exception is thrown partway, it is logged and removeAllViews is not
        // reached.
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            view?.findViewById<BannerView?>(R.id.banner_view)?.let {
                it.resumeLoop()
                it.startLoop()
                it.clearBanner()
            }

        }
        container.removeAllViews()
    } catch (e: Exception) {
        LogWriter.writeLog("clearContainer ", e.message, "FunnyBannerManager")
    }

    /**
     * 获取
     *@param isLeft 是否是左边广告分组
     *@param maxL 左边广告最大数量
     *@param maxR 右边广告最大数量
     *@param index 当前广告的索引
     * 根据广告的数量和索引，返回广告的比例，广告左右分组
     */

    fun getDimensionRatio(isLeft: Boolean, maxL: Int, maxR: Int, index: Int): String {
        // base is the taller cell: at the same width, 172:150 gives more height than 172:71.
        val base = "172:150"
        val small = "172:71"

        // Keyed by (left rows, right rows). Each value lists the ratio for each index in the left
        // column and in the right column.
        val rules = mapOf<Pair<Int, Int>, Pair<List<String>?, List<String>?>>(
            // 行数分布     Left      Right
            Pair(4, 4) to Pair(listOf(small, base, small, small), listOf(base, small, small, small)),
            Pair(4, 3) to Pair(listOf(small, base, small, small), listOf(base, small, base)),
            Pair(3, 3) to Pair(listOf(small, base, small), listOf(base, small, small)),
            Pair(3, 2) to Pair(listOf(small, small, small), listOf(base, small)),
            Pair(2, 3) to Pair(listOf(base, small), listOf(small, small, small)),
            Pair(2, 2) to Pair(listOf(small, base), listOf(base, small)),
            Pair(2, 1) to Pair(listOf(small, small), listOf(base)),
            Pair(1, 2) to Pair(listOf(base), listOf(small, small)),
            Pair(1, 1) to Pair(listOf(base), listOf(base)),
            Pair(1, 0) to Pair(listOf(base), emptyList()),
            Pair(2, 0) to Pair(listOf(small, small), emptyList()),
            Pair(3, 0) to Pair(listOf(small, base, small), emptyList()),
            Pair(0, 1) to Pair(emptyList(), listOf(base)),
            Pair(0, 2) to Pair(emptyList(), listOf(small, small)),
            Pair(0, 3) to Pair(emptyList(), listOf(small, base, small))
        )

        // Unlisted counts or indexes fall back to small. For example, (4, 2), (4, 1) and (4, 0)
        // have no entry, so every cell in those layouts gets 172:71.
        return if (isLeft) rules[Pair(maxL, maxR)]?.first?.getOrNull(index) ?: small
        else rules[Pair(maxL, maxR)]?.second?.getOrNull(index) ?: small
    }

}
