/*
 * Lays out one animated SVGA star, plus an optional text bubble, for each item of a bean list at
 * scattered spots inside this FrameLayout, and reports taps on either back through a listener.
 * setStars waits with post until the view has a non-zero size. setStarsInternal then removes all
 * children and asks generateStarPositions for a centre, size, alpha, rotation and asset for every
 * item. It adds all star views first and all labels after them. starViews links every added view,
 * star or label, to its bean, and hiddenStarIds decides which of those are removed at once or left
 * invisible when built. SVGA playback is started from the parse callback and started again on
 * attach and whenever this view becomes visible.
 */
package cn.lannenia.common.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.lannenia.common.R
import cn.lannenia.common.bean.draveno.DraveNoStarBean
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.jvm.JvmOverloads
import kotlin.math.hypot
import kotlin.random.Random

/**
 * 树洞星光场景 View
 * - 根据接口返回的多个星光数据，在随机位置展示单个星光 SVGA
 * - 每个星光上方展示心音标签
 */
class StarFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Assets from which each star's animation is drawn at random, one draw per item, so several
     * stars can share the same file.
     */
    private val svgaFileNames = listOf(
        "tree_hole_star1.svga",
        "tree_hole_star2.svga",
        "tree_hole_star3.svga"
    )

    /**
     * Latest list passed to setStars while the view had no size; the posted block builds only if
     * this is still set, and clears it first so the list is built once.
     */
    private var pendingStars: List<DraveNoStarBean>? = null

    /** 存储所有星光 View 与其数据的映射，用于点击识别 */
    private val starViews = mutableMapOf<View, DraveNoStarBean>()

    /** 星光点击回调 */
    interface OnStarClickListener {
        /**
         * @param star 被点击的星光数据
         * @param isLabelClick true 表示点击了文字标签，false 表示点击了 SVGA 区域
         * @param clickedView 实际被点击的 View
         */
        fun onStarClick(star: DraveNoStarBean, isLabelClick: Boolean, clickedView: View)
    }

    /**
     * When null, taps still reach onSvgaStarClicked and onLabelStarClicked, but nothing is
     * reported.
     */
    private var starClickListener: OnStarClickListener? = null

    /**
     * Kept across setStars calls, so every rebuild hides the same IDs again until the set is
     * replaced.
     */
    private val hiddenStarIds = mutableSetOf<Long>()

    /**
     * 设置需要隐藏的星光 ID 集合（如已拾取的星光），会立即从界面中移除
     */
    fun setHiddenStarIds(hiddenIds: Set<Long>) {
        // The set is replaced, not merged; with no children yet, removal waits and the set is
        // applied as invisibility at the next build.
        hiddenStarIds.clear()
        hiddenStarIds.addAll(hiddenIds)
        if (childCount > 0) removeHiddenStars()
    }

    /**
     * 立即从界面中移除需要隐藏的星光（不重新布局）
     */
    private fun removeHiddenStars() {
        // Views are gathered first and removed afterwards, because removing from starViews inside
        // its own forEach would throw a ConcurrentModificationException.
        val toRemove = mutableListOf<View>()
        // A star's SVGA view and its label map to the same bean, so both are removed together;
        // beans with a null id are never matched.
        starViews.forEach { (view, star) ->
            if (star.id != null && hiddenStarIds.contains(star.id)) {
                toRemove.add(view)
            }
        }
        toRemove.forEach { view ->
            removeView(view)
            starViews.remove(view)
        }
    }

    /**
     * 设置点击监听
     */
    fun setOnStarClickListener(listener: OnStarClickListener?) {
        starClickListener = listener
    }

    /**
     * 隐藏指定 id 的星光，并从界面中移除
     */
    fun hideStar(starId: Long?) {
        if (starId == null) return
        // Adding to the set, not just removing views, keeps this star hidden after a later
        // setStars rebuild.
        hiddenStarIds.add(starId)
        removeHiddenStars()
    }

    /**
     * 移除指定星光 View 并从映射表中删除
     */
    fun removeStarView(view: View?) {
        // Only the given view is dropped: its partner star or label stays, and the id is not added
        // to hiddenStarIds, so a rebuild shows it again.
        view ?: return
        removeView(view)
        starViews.remove(view)
    }

    /**
     * 获取指定 View 对应的星光数据
     */
    fun getStarForView(view: View): DraveNoStarBean? = starViews[view]

    /**
     * 获取当前所有星光 View 对应的星光数据列表
     */
    val allStarData: List<DraveNoStarBean>
        get() = starViews.values.toList()

    /**
     * 设置星光数据，随机位置展示 SVGA + 心音标签
     * @param svgaList 接口返回的星光数据
     */
    fun setStars(svgaList: List<DraveNoStarBean>) {
        pendingStars = svgaList
        // Before the first layout the size is 0. If setStars runs twice before that, both posts
        // run, but only the first still finds pendingStars set, and it builds the newer list.
        if (width == 0 || height == 0) {
            post {
                pendingStars?.let { pending ->
                    pendingStars = null
                    setStarsInternal(pending)
                }
            }
            return
        }
        // Clearing here stops a block posted by an earlier, size-less call from rebuilding over
        // this list.
        pendingStars = null
        setStarsInternal(svgaList)
    }

    private fun setStarsInternal(svgaList: List<DraveNoStarBean>) {
        // Every build starts from scratch: all children are removed, not only those this class
        // added, and the map is emptied to match.
        removeAllViews()
        starViews.clear()
        val parentWidth = width
        val parentHeight = height
        // Covers the posted path: while the size is still 0, the build is posted again, and this
        // repeats until layout gives the view a size.
        if (parentWidth == 0 || parentHeight == 0) {
            post{
                applyStarsInternalLater(this, svgaList)
            }
            return  // 用 post 确保布局后再执行
        }

        // Mixing the time with this instance's hash gives each call and each instance its own
        // layout.
        val rnd = Random(System.currentTimeMillis() + this.hashCode())
        val baseSize = minOf(parentWidth, parentHeight)
        // Star sizes run from 10% to 18% of the shorter side; a 1080×1920 view gives minStarSize
        // 108 and maxStarSize 194.
        val minStarSize = (baseSize * 0.1f).toInt()
        val maxStarSize = (baseSize * 0.18f).toInt()
        // Label limits are dp turned into pixels; at density 3 a label is at most 450 px wide and
        // exactly 114 px tall.
        val labelMaxWidth = (150 * resources.displayMetrics.density).toInt()
        val labelHeight = (38 * resources.displayMetrics.density).toInt()

        // Each star gets 10 candidate spots, of which the one farthest from earlier stars is kept.
        val starPositions = generateStarPositions(
            svgaList, parentWidth, parentHeight,
            minStarSize, maxStarSize, 10,
            rnd
        )

        // 第一遍：放 SVGA 星光（在底层）
        starPositions.forEachIndexed { index, pos ->
            val svgaName = pos.svgaName
            // generateStarPositions returns either one entry per item, in order, or none, so index
            // also addresses the matching bean in svgaList.
            if (svgaName.isNullOrEmpty() || index >= svgaList.size) return@forEachIndexed

            val starSize = pos.size.toInt()
            // The margins centre the square on pos.x and pos.y.
            val starLp = LayoutParams(starSize, starSize).apply {
                leftMargin = pos.x.toInt() - starSize / 2
                topMargin = pos.y.toInt() - starSize / 2
            }

            val starView = SVGAImageView(context).apply {
                this.layoutParams = starLp
                // Alpha values 150 to 254 become opacity from about 0.59 to 1.0.
                alpha = pos.alpha / 255f
                loops = 0
                clearsAfterStop = false
                fillMode = SVGAImageView.FillMode.Clear
                rotation = pos.rotation
                // The captured index lets a tap report the bean at this position of svgaList.
                val finalIndex = index
                setOnClickListener { clickedView ->
                    onSvgaStarClicked(finalIndex, svgaList, this@StarFieldView, this, clickedView)
                }
            }
            starViews[starView] = svgaList[index]

            // 如果该星光的 id 在隐藏集合中，立即隐藏
            if (svgaList[index].id != null && hiddenStarIds.contains(svgaList[index].id)) {
                // Hidden stars are still added and decoded but stay INVISIBLE, whereas
                // removeHiddenStars takes views out of the layout entirely.
                starView.visibility = android.view.View.INVISIBLE
            }

            // The callback attaches the parsed animation and starts it only if the view still has
            // a parent by then, so a view dropped by a rebuild is left alone.
            SVGAParser(context).decodeFromAssets(svgaName, SvgaLoadCallback(starView))
            // Adding every star in this first pass puts all stars before all labels in child
            // order, so labels draw on top and get touches first.
            addView(starView)
        }

        // 第二遍：放文字标签（在最上层，能正常接收点击事件）
        starPositions.forEachIndexed { index, pos ->
            val label = pos.label
            // Items with null or empty content get a star but no label.
            if (label.isNullOrEmpty() || index >= svgaList.size) return@forEachIndexed

            val starSize = pos.size.toInt()
            val centerX = pos.x
            val centerY = pos.y

            val labelView = createLabelView(label).apply {
                val finalIndex = index
                setOnClickListener { clickedView ->
                    onLabelStarClicked(finalIndex, svgaList, this@StarFieldView, this, clickedView)
                }
                // The label maps to the same bean as its star, which is why allStarData lists a
                // labelled star twice.
                starViews[this] = svgaList[index]
            }
            // 如果该星光的 id 在隐藏集合中，立即隐藏
            if (svgaList[index].id != null && hiddenStarIds.contains(svgaList[index].id)) {
                labelView.visibility = android.view.View.INVISIBLE
            }
            // The first pass, with unbounded width and the fixed height, yields the text's natural
            // width.
            labelView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(labelHeight, MeasureSpec.EXACTLY)
            )
            val measuredLabelWidth = labelView.measuredWidth
            // Too-wide labels are capped and measured again with AT_MOST, so the single line ends
            // in an ellipsis; at density 3 a natural width of 600 px becomes at most 450.
            val labelFinalWidth = if (measuredLabelWidth > labelMaxWidth) {
                labelView.maxWidth = labelMaxWidth
                labelView.measure(
                    MeasureSpec.makeMeasureSpec(labelMaxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(labelHeight, MeasureSpec.EXACTLY)
                )
                labelView.measuredWidth
            } else {
                measuredLabelWidth
            }

            val labelWidth = labelFinalWidth
            // Centred on the star, so near the edges the margin can be negative and part of the
            // label falls outside the view.
            val labelStartX = centerX.toInt() - labelWidth / 2

            // 标签位于星光上方，水平居中
            val labelY = centerY.toInt() - starSize / 2 - labelHeight + 10

            // The label's bottom lies 10 px below the star's top edge; with centre y 500, size 150
            // and height 114, labelY is 321, its bottom is 435 and the star top is 425.
            val labelLp = LayoutParams(labelWidth, labelHeight).apply {
                leftMargin = labelStartX
                topMargin = labelY
            }
            labelView.layoutParams = labelLp

            addView(labelView)
        }
    }

    private fun applyStarsInternalLater(view: StarFieldView, starList: List<DraveNoStarBean>) {
        // Same as calling setStarsInternal on the given view; it is used from the posted retry.
        view.setStarsInternal(starList)
    }

    private fun createLabelView(label: String): TextView {
        return TextView(context).apply {
            text = label
            setTextColor(Color.WHITE)
            textSize = 10f
            // Padding is in raw pixels, while textSize 10f is in sp.
            setPadding(12, 2, 12, 2 )

            setBackgroundResource(R.drawable.img_tree_hole_star_bubble)
            gravity= Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            // Elevation 1 lifts labels above the stars, which keep the default of 0.
            elevation = 1f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 布局完成后，补播之前因未 attached 而未播放的 SVGA
        post { playPendingSvgas(this) }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 当 StarFieldView 变为可见时，播放所有尚未播放的星光 SVGA
        if (visibility == View.VISIBLE) {
            for (i in 0 until childCount) {
                try {
                    val child = getChildAt(i)
                    if (child is SVGAImageView && !child.isAnimating) {
                        child.startAnimation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun playPendingSvgas(view: StarFieldView) {
        try {
            for (i in 0 until view.childCount) {
                // Each child has its own try, so one failing startAnimation does not stop the
                // rest.
                try {
                    val child = view.getChildAt(i)
                    if (child is SVGAImageView && !child.isAnimating) {
                        child.startAnimation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class SvgaLoadCallback(
        private val svgaView: SVGAImageView
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            try {
                // A null parent means the view was removed by a rebuild, hideStar or
                // removeStarView before parsing finished.
                if (svgaView.parent != null) {
                    svgaView.setVideoItem(videoItem)
                    svgaView.startAnimation()
                    // post 之后再检查一次，若仍已附着且未播放则播放
                    svgaView.post {
                        playSvgaIfAttached(svgaView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError() {
            try {
                if (svgaView.parent != null) {
                    // The failed star is made invisible but stays in starViews, and its label is
                    // kept.
                    svgaView.setVisibility(View.INVISIBLE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        companion object {
            private fun playSvgaIfAttached(view: SVGAImageView) {
                if (view.parent != null && !view.isAnimating) {
                    try {
                        view.startAnimation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 星光展示数据
     */
    data class StarPos(
        val x: Float,
        val y: Float,
        val size: Float,
        val alpha: Int,
        val svgaName: String?,
        val label: String?,
        val id: Long?,
        val rotation: Float
    )

    /**
     * 生成星光位置：每个星光通过多次随机尝试找出与已有星光距离最远的位置，
     * 尽量避免与已存在的星光重叠。
     * alpha 取值范围 [150, 255)。
     * svgaName 随机选取。
     */
    private fun generateStarPositions(
        svgaList: List<DraveNoStarBean>,
        parentWidth: Int,
        parentHeight: Int,
        minSize: Int,
        maxSize: Int,
        maxCount: Int,
        rnd: Random
    ): List<StarPos> {
        /**
         * Any zero or negative input yields no positions, and setStarsInternal then places
         * nothing.
         */
        if (parentWidth <= 0 || parentHeight <= 0 || minSize <= 0 || maxSize <= 0) {
            return emptyList()
        }

        val result = mutableListOf<StarPos>()

        for (index in svgaList.indices) {
            // The asset is drawn before the placement attempts, so it does not depend on where the
            // star lands.
            val svgaName = svgaFileNames[rnd.nextInt(svgaFileNames.size)]
            val label = svgaList[index].content
            val starId = svgaList[index].id
            var bestX = 0f
            var bestY = 0f
            // If every attempt is skipped because no star fits, the star falls back to (0, 0) with
            // minSize and alpha 255.
            var bestSize = minSize.toFloat()
            var bestAlpha = 255
            // Starting below zero lets the first valid candidate win even at distance 0.
            var bestDistance = -1.0

            repeat(maxCount) {
                // Sizes are drawn from minSize up to but excluding maxSize.
                val size = rnd.nextInt(minSize, maxSize).toFloat()
                val halfSize = size / 2
                val minX = halfSize.toInt()
                val maxX = (parentWidth - halfSize).toInt()
                val minY = halfSize.toInt()
                val maxY = (parentHeight - halfSize).toInt()

                // The attempt is skipped when a star of this size cannot fit inside the view on
                // either axis.
                if (maxX <= minX || maxY <= minY) return@repeat

                val candidateX = rnd.nextInt(minX, maxX).toFloat()
                val candidateY = rnd.nextInt(minY, maxY).toFloat()
                val alpha = rnd.nextInt(150, 255)

                // 计算与已有星光的最小距离，优先选与已有星光距离最远的位置
                val minDistance = result.minOfOrNull { existing ->
                    val dx = (existing.x - candidateX).toDouble()
                    val dy = (existing.y - candidateY).toDouble()
                    hypot(dx, dy)
                } ?: Double.MAX_VALUE

                // Only centres are compared, not sizes. With nearest distances of 80, 210 and 150,
                // the 210 spot wins. For the first star every candidate scores MAX_VALUE, and the
                // strict > keeps the first one.
                if (minDistance > bestDistance) {
                    bestDistance = minDistance
                    bestX = candidateX
                    bestY = candidateY
                    bestSize = size
                    bestAlpha = alpha
                }
            }

            // The angle is in degrees, from -25 up to but excluding 25.
            val rotation = rnd.nextFloat() * 50f -25f // 随机旋转角度
            result.add(
                StarPos(
                    x = bestX,
                    y = bestY,
                    size = bestSize,
                    alpha = bestAlpha,
                    svgaName = svgaName,
                    label = label,
                    id = starId,
                    rotation = rotation
                )
            )
        }

        return result
    }

    /**
     * 点击 SVGA 区域时的处理
     */
    private fun onSvgaStarClicked(
        starIndex: Int,
        svgaList: List<DraveNoStarBean>,
        frontView: StarFieldView,
        svgaView: SVGAImageView,
        fromViewAsSelf: View
    ) {
        // Guards against an index past the list, then reports the SVGA view with isLabelClick
        // false.
        if (starIndex >= svgaList.size) return
        frontView.starClickListener?.onStarClick(svgaList[starIndex], false, svgaView)
    }

    /**
     * 点击文字标签时的处理
     */
    private fun onLabelStarClicked(
        starIndex: Int,
        svgaList: List<DraveNoStarBean>,
        frontView: StarFieldView,
        textView: TextView,
        fromViewAsSelf: View
    ) {
        if (starIndex >= svgaList.size) return
        // Reports the label view with isLabelClick true and the same bean as its star.
        frontView.starClickListener?.onStarClick(svgaList[starIndex], true, textView)
    }
}
