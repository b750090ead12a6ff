/*
 * Binds effect templates into a staggered grid, where each cell's height follows its cover's
 * aspect ratio at a shared column width. After the RecyclerView is attached, a posted call works
 * out that width once, stores it in itemWidth and rebinds every row so applyCoverSize can size
 * each cell. For each row, convert binds the cover and title for TYPE_ITEM rows and then sends a
 * view analytics event. Cover loads are tagged with the item id and URL so that a late Glide
 * result for a recycled view is dropped. Card and button gradients come from the item's optional
 * colors, with drawable resources as fallbacks, and clicks are passed to onTemplateClick.
 */
package cn.lannenia.peanut.module.effect.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.effect.adapter2.EffectTemplateMultiItem
import app.ui.binding.EffectTemplateItemBinding
import app.ui.binding.EffectTemplateVideoItemBinding
import app.util.AppContextHolder
import app.util.JsonParams
import app.view.click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.devbrackets.android.exomedia.ui.widget.VideoView
import analytics2.AnalyticsReporter

/**
 * 效果单列表适配器（瀑布流）。
 */
class EffectTemplateAdapter(data: MutableList<EffectTemplateMultiItem>) :
    BaseMultiItemQuickAdapter<EffectTemplateMultiItem, BaseViewHolder>(data) {

    /** 根据 RecyclerView 宽度与列数计算的 item 宽度（瀑布流） */
    private var itemWidth: Int = 0

    /** item 点击回调 */
    var onTemplateClick: ((position: Int, item: EffectTemplateItem) -> Unit)? = null

    init {
        // Maps TYPE_ITEM to the cover layout; convert binds only rows of this type.
        addItemType(TYPE_ITEM, R.layout.layout_effect_template_item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Posting waits until layout has run, so recyclerView.width is no longer zero when
        // adjustItemWidth reads it.
        recyclerView.post {
            adjustItemWidth(recyclerView)
        }
    }

    /** 设置 item 使用 itemWidth，保持原始宽高比 */
    private fun applyCoverSize(holder: BaseViewHolder, item: EffectTemplateItem) {
        // Until adjustItemWidth has stored a width, cells keep their inflated height; the
        // notifyDataSetChanged call there brings each row back here once the width is known.
        if (itemWidth <= 0) return

        val coverWidth = item.coverWidth
        val coverHeight = item.coverHeight
        // A zero coverWidth would divide by zero below, so such items keep their current height.
        if (coverWidth <= 0) return
        val padding = mContext.resources.getDimensionPixelSize(R.dimen.dimen_4_dp) * 2
        // Example: itemWidth 500, cover 1080x1920, padding 2 x 4dp = 16px at density 2: 500 * 1920
        // / 1080 = 888.9, truncated to 888, plus 16 gives a height of 904.
        val maxHeight = ((itemWidth * coverHeight).toFloat() / coverWidth).toInt() + padding

        // Existing StaggeredGridLayoutManager params are reused so their span settings stay
        // intact; only the height is changed, and the column sets the width.
        val layoutParams = (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)
            ?: StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                maxHeight
            )
        layoutParams.height = maxHeight
        holder.itemView.layoutParams = layoutParams
    }

    /** 统一绑定封面项与事件 */
    private fun bindCover(holder: BaseViewHolder, item: EffectTemplateItem, position: Int) {
        val binding = EffectTemplateItemBinding.bind(holder.itemView)
        binding.tvTitle.text = item.title
        applyCoverSize(holder, item)

        val coverUrl = item.coverUrl
        // Using both id and URL makes the tag differ when a recycled view gets another item, or
        // the same item with a new cover.
        val currentTag = item.id.toString() + "_" + coverUrl
        val hasCover = !coverUrl.isBlank()

        // The view id iv_cover serves as the tag key that isCoverTagMatching reads back.
        binding.ivCover.setTag(R.id.iv_cover, currentTag)
        // 先显示占位图，防止 ImageView 持有上一条数据的过期图片
        setPlaceholderImage(binding, R.drawable.bg_tordevel_placeholder)

        if (hasCover) {
            // The application context ties the request to the app's lifetime rather than to an
            // activity's.
            Glide.with(AppContextHolder.getContext())
                .load(coverUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        setPlaceholderImage(binding, R.drawable.bg_tordevel_placeholder)
                        // The placeholder was already set before loading. Returning true keeps
                        // Glide from replacing it with its unset error drawable.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // 视图已被复用到其他数据时丢弃本次结果
                        if (!isCoverTagMatching(binding, currentTag)) return true
                        // Returning false lets Glide put the drawable into ivCover; onCoverUnbound
                        // has an empty body.
                        onCoverUnbound(binding)
                        return false
                    }
                })
                .into(binding.ivCover)
        }

        /** 设置底部渐变背景，根据item的buttonBgColor字段动态设置 */
        applyCardBackground(binding.llBottomShadow, item)

        /** 整体点击与功能按钮 */
        binding.root.setDebouncedClickListener(1000) {
            onTemplateClick?.invoke(position, item)
        }
        binding.btnUseTemplate.setOnClickListener {
            onTemplateClick?.invoke(position, item)
        }
    }

    /** 根据可见区域与列数动态调整 item 宽度 */
    private fun adjustItemWidth(recyclerView: RecyclerView) {
        // The width is worked out only once; after it is set, later calls return here, so a change
        // in the RecyclerView's size does not recompute it.
        if (itemWidth > 0) return

        val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        if (spanCount <= 0) return

        val padding = recyclerView.paddingLeft + recyclerView.paddingRight
        val spacing = mContext.resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
        val visibleWidth = recyclerView.width - padding
        if (visibleWidth <= 0) return

        // Example: width 1080, padding 24 + 24, 2 spans, 12dp = 36px at density 3: (1032 / 2) - 36
        // = 480. Results below 1 are clamped to 1, so the check on the next lines always passes.
        val calculatedWidth = (visibleWidth / spanCount) - spacing
        val finalWidth = if (calculatedWidth < 1) 1 else calculatedWidth
        if (finalWidth > 0) {
            setItemWidth(finalWidth)
            // Rebinds every row so applyCoverSize runs again with the new width.
            notifyDataSetChanged()
        }
    }

    /** 解析颜色字符串，失败返回null */
    fun parseColorOrNull(color: String?): Int? {
        // Color.parseColor throws IllegalArgumentException on an unknown format; the catch turns
        // that into null, the same result as a blank or null input.
        return try {
            if (!color.isNullOrBlank()) {
                Color.parseColor(color)
            } else null
        } catch (_: Exception) {
            null
        }
    }

    /** 封面加载完成后的回调（空实现） */
    fun onCoverUnbound(binding: EffectTemplateItemBinding) {
    }

    /** 统一设置占位图 */
    fun setPlaceholderImage(binding: EffectTemplateItemBinding, resId: Int) {
        binding.ivCover.setImageResource(resId)
    }

    /** 校验 Tag 是否匹配 */
    fun isCoverTagMatching(binding: EffectTemplateItemBinding, tag: String?): Boolean {
        // The == check compares the stored tag by equals, so a String with the same content
        // matches.
        return binding.ivCover.getTag(R.id.iv_cover) == tag
    }

    /** 设置效果单项点击事件 */
    fun setOnItemClickListener(listener: ((position: Int, item: EffectTemplateItem) -> Unit)?) {
        this.onTemplateClick = listener
    }

    /** 获取 item 宽度 */
    fun getItemWidth(): Int {
        return itemWidth
    }

    /** 设置 item 宽度，仅在宽度有效且发生变化时更新 */
    fun setItemWidth(width: Int) {
        // Zero or negative widths are ignored, so itemWidth never drops back to 0 once it has been
        // set.
        if (width > 0 && itemWidth != width) {
            itemWidth = width
        }
    }

    /** 绑定数据 */
    override fun convert(holder: BaseViewHolder, item: EffectTemplateMultiItem) {
        val templateItem = item.getItem()
        val position = holder.adapterPosition
        // A holder that is not attached to a position is left unbound and sends no analytics
        // event.
        if (position == RecyclerView.NO_POSITION) return

        if (holder.itemViewType == TYPE_ITEM) {
            bindCover(holder, templateItem, position)
        }
        // This event is sent on every bind, so a row that scrolls back into view reports again.
        val argsObj = JsonParams()
        argsObj.put("template_id", templateItem.id)
        argsObj.put("template_type", templateItem.type)
        AnalyticsReporter.reportViewWithExtra(mContext, -604, 20, argsObj.json.toString())
    }

    /**
     * 设置卡片背景
     * @param view 背景视图
     * @param item 效果单项
     */
    fun applyCardBackground(view: View, item: EffectTemplateItem) {
        val buttonBgColor = item.buttonBgColor
        // With no color config, the card falls back to the bundled bottom gradient drawable.
        if (buttonBgColor == null) {
            view.setBackgroundResource(R.drawable.shape_effect_card_gradient_bottom)
            return
        }

        val startColor = parseColorOrNull(buttonBgColor.startColor)
        val endColor = parseColorOrNull(buttonBgColor.endColor)
        val centerColor = parseColorOrNull(buttonBgColor.centerColor)
        // Both the start and end colors must parse, or the whole gradient falls back; the center
        // color is optional and, when present, makes a three-stop gradient.
        if (startColor == null || endColor == null) {
            view.setBackgroundResource(R.drawable.shape_effect_card_gradient_bottom)
            return
        }

        val cornerRadius = mContext.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            if (centerColor != null) intArrayOf(startColor, centerColor, endColor) else intArrayOf(startColor, endColor)
        )
        // cornerRadii holds x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the bottom corners are rounded by 12dp.
        gradient.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        view.background = gradient
    }

    /**
     * 设置按钮背景
     * @param view TextView
     * @param item 效果单项
     */
    fun applyButtonBackground(view: TextView, item: EffectTemplateItem) {
        val buttonBgColor = item.buttonBgColor
        if (buttonBgColor == null) {
            view.setBackgroundResource(R.drawable.shape_effect_btn_use_template)
            return
        }
        // Unlike the card, each failed button color falls back on its own to color_fe3781, so a
        // single bad value still gives a gradient.
        val startColor = parseColorOrNull(buttonBgColor.startColor) ?: ContextCompat.getColor(mContext, R.color.color_fe3781)
        val endColor = parseColorOrNull(buttonBgColor.endColor) ?: ContextCompat.getColor(mContext, R.color.color_fe3781)
        val centerColor = parseColorOrNull(buttonBgColor.centerColor)
        val cornerRadius = mContext.resources.getDimensionPixelSize(R.dimen.dimen_20_dp).toFloat()
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            if (centerColor != null) intArrayOf(startColor, centerColor, endColor) else intArrayOf(startColor, endColor)
        )
        // All four corners get the 20dp radius.
        gradient.cornerRadius = cornerRadius
        view.background = gradient
    }

    /** 将视频视图切换为播放态 */
    private fun showVideoOnPrepared(videoView: VideoView, binding: EffectTemplateVideoItemBinding) {
        videoView.visibility = View.VISIBLE
        // The cover stays visible until the video is prepared, and is then replaced by the playing
        // view.
        binding.coverImage.visibility = View.GONE
        videoView.Q()
    }

    /** 统一绑定视频项与事件 */
    fun bindVideoItem(holder: BaseViewHolder, item: EffectTemplateItem, position: Int) {
        val binding = EffectTemplateVideoItemBinding.bind(holder.itemView)
        val videoView = binding.rootLayout.findViewById<VideoView>(R.id.effect_video_view)

        videoView?.S(true)
        videoView?.G()

        // 设置标题和布局宽高
        binding.titleText.text = item.title
        applyCoverSize(holder, item)

        // 设置封面图片，视频预加载完成后隐藏封面图
        ImageLoader.getInstance().loadImage(mContext, binding.coverImage, item.coverUrl)
        binding.coverImage.visibility = View.VISIBLE
        // 设置视频路径，准备完成后播放
        val videoUrl: String? = item.videoUrl
        // Without a video URL or a found view, only the cover is shown.
        if (!videoUrl.isNullOrEmpty() && videoView != null) {
            val videoUri = videoUrl.toUri()
            videoView.setMedia(videoUri)
            // Setting a new listener on each bind replaces the one left by the previous item on a
            // recycled view.
            videoView.setOnPreparedListener {
               showVideoOnPrepared(videoView, binding)
            }
        }

        // 设置"使用模板"按钮的点击事件
        val useTemplateButton = binding.useTemplateButton
        applyButtonBackground(useTemplateButton, item)
        binding.useTemplateButton.setOnClickListener {
            onTemplateClick?.invoke(position, item)
        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_ITEM = 1
    }

}
