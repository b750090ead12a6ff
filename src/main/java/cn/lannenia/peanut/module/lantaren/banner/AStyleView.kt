/*
 * Builds a banner view whose look depends on a style, with a base class that fills in images and
 * text and a companion factory that picks the concrete subclass. The caller gets a view from
 * createStyleView and then calls bindData to load the two background images, the title and the
 * detail entries. The view also observes a java.util.Observable, and Boolean notifications from it
 * switch the folded state. Subclasses supply their views through the abstract getters. bindData
 * and update check for BannerStyleNormalView and BannerStyleNormalViewMini, so those two types
 * take their own paths.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.util.ToastUtils
import cn.ralvitor.image.ImageLoader
import com.bumptech.glide.Priority
import java.util.Observable
import java.util.Observer

/**
 * closeClick is kept for subclasses; the ones shown wire it to their close button and pass that
 * button as the argument.
 */
abstract class AStyleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0,
    val closeClick: ((view: View) -> Unit)? = null
) : FrameLayout(context, attrs, defAttrs), Observer {

    /**
     * Maps a detail entry's index to the view that shows it. A null result makes bindData skip the
     * entry, and the view's type (TextView or ProgressBar) decides how the entry is shown.
     */
    abstract fun getDetailView(index: Int): View?

    /**
     * 填充数据
     */
    fun bindData(bannerBean: BannerBean?, bannerStyleBean: DynamicBannerBean?) {
        // A null bannerBean leaves both backgrounds as they were; fold_image goes to the title
        // background and urlPath to the content background, both stretched FIT_XY and loaded at
        // low priority.
        bannerBean?.let {
            getTitleBgIv()?.run {
                scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader.getInstance().loadSequential(
                    this@AStyleView.context, this, it.fold_image, ToastUtils.defaultImageOptions().apply {
                        scaleType = ImageView.ScaleType.FIT_XY
                    }, Priority.LOW
                )
            }
            getContentBgIv()?.run {
                scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader.getInstance().loadSequential(
                    this@AStyleView.context, this, it.urlPath, ToastUtils.defaultImageOptions().apply {
                        scaleType = ImageView.ScaleType.FIT_XY
                    }, Priority.LOW
                )
            }
        }
        bannerStyleBean?.run {
            // The title is written only when bannerStyleBean and its title are non-null.
            title?.run {
                setTextWithColor(title, color, getTitleView())
            }
        }
        // The two normal styles bind through their own methods, and every other subclass gets each
        // detail entry routed by index. For example, in BannerStyle2View index 3 reaches the
        // progress bar, which takes its max from tv and its progress from cv.
        if (this is BannerStyleNormalView) {
            showBanners(bannerStyleBean)
        } else if (this is BannerStyleNormalViewMini) {
            bindBannerData(bannerStyleBean)
        } else {
            bannerStyleBean?.detail?.forEach {
                getDetailView(it.index)?.apply {
                    // A view of any other type is left untouched.
                    when (this) {
                        is TextView -> {
                            setTextWithColor(it.content, it.color, this)
                        }

                        is ProgressBar -> {
                            updateProgress(it.cv, it.tv, this)
                        }
                    }
                }
            }
        }

    }

    abstract fun getFoldView(): View?

    abstract fun getTitleBgIv(): ImageView?

    abstract fun getTitleView(): TextView?

    abstract fun getContentBgIv(): ImageView?

    protected open fun getFoldCloseView(): View? = null

    /** 折叠状态变化时切换各视图的显示 */
    override fun update(observable: Observable?, o: Any?) {
        (o as? Boolean)?.run {
            // true means folded, which hides the fold group; false shows it again. A null or
            // non-Boolean argument is ignored entirely.
            getFoldView()?.visibility = if (this) View.GONE else View.VISIBLE
            if (this@AStyleView is BannerStyleNormalViewMini) {
                getTitleBgIv().visibility = if (this) View.VISIBLE else View.GONE
            }
            // The close view is selected while folded and unselected while open.
            getFoldCloseView()?.isSelected = this

            if (this@AStyleView !is BannerStyleNormalViewMini) {
                if (this) {
                    setPadding(0, ToastUtils.dpToPx(0), 0, 0)
                } else {
                    setPadding(0, 0, 0, 0)
                }
            }
            // Mini views skip the padding reset above and get setViewOpen with the folded flag
            // instead.
            if (this@AStyleView is BannerStyleNormalViewMini) {
                setViewOpen(this)
            }
        }
    }

    /**
     * A null max leaves the bar unchanged. A null current with a known max shows zero, so cv null
     * and tv 10 gives 0 of 10. max is set first so the new progress is bounded by the new max.
     */
    protected fun updateProgress(current: Int?, max: Int?, view: ProgressBar) {
        max?.let {
            view.run {
                this.max = it
                this.progress = (current ?: 0)
            }
        }
    }

    /**
     * Sizes only the first child, which in the subclasses is the inflated layout, and sets its
     * gravity to 49. It returns early when there is no child or nothing would change, so repeated
     * calls do not assign layout params again. Params that are not FrameLayout params are replaced
     * with new ones.
     */
    fun setChildSize(width: Int, height: Int) {
        val view = getChildAt(0) ?: return
        val layoutParams = view.layoutParams as? LayoutParams
            ?: LayoutParams(width, height)
        if (layoutParams.width == width && layoutParams.height == height && layoutParams.gravity == 49) {
            return
        }
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.gravity = 49
        view.layoutParams = layoutParams
    }

    /**
     * Text is always set, even to null. Color is applied only when it is non-null and non-empty,
     * so a blank color keeps the previous one.
     */
    protected fun setTextWithColor(text: String?, color: String?, view: TextView?) {
        if (view == null) return
        view.text = text
        view.run {
            color?.run {
                if (isNotEmpty()) {
                    setTextColor(ToastUtils.parseColor(this))
                }
            }
        }
    }

    companion object Factory {
        /** 背景1 */
        const val STYLE1_TYPE = "STYLE1"

        /** 背景2 */
        const val STYLE2_TYPE = "STYLE2"

        /** 背景3 */
        const val STYLE3_TYPE = "STYLE3"

        /** 小气泡 */
        const val BANNER_SIZE_SMALL = "S"

        /** 普通气泡 */
        const val BANNER_SIZE_LARGE = "L"

        /**
         * Values expected in a detail entry's index; each subclass maps them to its own views in
         * getDetailView.
         */
        const val DETAIL_INDEX_FIRST = 0
        const val DETAIL_INDEX_SECOND = 1
        const val DETAIL_INDEX_THIRD = 2
        const val DETAIL_INDEX_FOURTH = 3

        /**
         * The checks run in order: banner_size "S" comes first, then null data gives style 1, then
         * isNewStyle gives the normal view, then banner_style picks 2 or 3, with style 1 for any
         * other value. For example, size "S" with banner_style "STYLE2" still yields the mini
         * view.
         */
        fun createStyleView(
            context: Context, data: DynamicBannerBean?, bannerBean: BannerBean? = null,
            closeClick: ((view: View) -> Unit)? = null
        ): AStyleView {
            return context.let {
                if (BANNER_SIZE_SMALL == (bannerBean?.banner_size ?: "")) {
                    BannerStyleNormalViewMini(it, closeClick = closeClick).apply {
                        // Only the mini view receives the bannerBean here.
                        setBannerBean(bannerBean)
                    }
                } else if (data == null) {
                    //默认
                    BannerStyle1View(it, closeClick = closeClick)
                } else if (data.isNewStyle()) {
                    BannerStyleNormalView(it, closeClick = closeClick)
                } else data.banner_style.run {
                    if (this == STYLE2_TYPE) {
                        BannerStyle2View(it, closeClick = closeClick)
                    } else if (this == STYLE3_TYPE) {
                        BannerStyle3View(it, closeClick = closeClick)
                    } else {
                        //默认
                        BannerStyle1View(it, closeClick = closeClick)
                    }
                }
            }
        }
    }

}
