/*
 * Drives a trend detail list that mixes posts, comments, placeholder rows and hidden-post rows.
 * getViewType maps each element to a numeric type, and the base adapter hands the row to the
 * provider registered for that type. The providers are built once in registerItemProvider, reached
 * through finishInitialize in init, using the values displayType and expanded hold at that moment.
 * The comment provider reads the adapter's child click listener through an override.
 * onViewRecycled stops or clears the animation, image and lyric views a recycled row may hold.
 */
package unnamed

import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.HideTrendDetail
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import trend.adapter.TrendCommentEmptyProvider
import trend.adapter.TrendCommentItemProvider
import trend.adapter.TrendDetailAiMusicProvider
import trend.adapter.TrendDetailHighlightProvider
import trend.adapter.TrendDetailItemProvider
import trend.adapter.TrendDetailStripAiMusicProvider
import trend.adapter.TrendPlaceHolderProvider

class TrendDetailAdapter(list: List<Any>?, var expanded: Boolean, displayType: Int) :
    MultipleItemRvAdapter<Any, DefaultViewHolder>(
        list
    ) {
    /**
     * This property is declared above init, so it is set before finishInitialize builds the
     * providers with it. As an Int it is passed by value, so later changes do not reach providers
     * already built.
     */
    var displayType: Int = displayType

    init {
        finishInitialize()
    }

    /**
     * Post types are matched by exact string, and any other type, null included, gives 100. A
     * comment gives 102, an Int gives 101, a HideTrendDetail gives 105, and any other object gives
     * 0.
     */
    override fun getViewType(data: Any): Int {
        if (data is TrendDetailBean) {
            var type: String? = data.type
            if ("STRIP_SONG_AI" == type) {
                return 106
            }
            if ("HIGHLIGHT_KTV" == type) {
                return 103
            }
            if ("SONG_AI" == type) {
                return 104
            }
            return 100
        } else if (data is CommentsBean) {
            return 102
        } else if (data is Int) {
            return 101
        } else if (data is HideTrendDetail) {
            return 105
        }
        return 0
    }

    /**
     * Each lookup is typed nullable because rows of different types hold different views. Every
     * clear sits in its own empty catch, so one failure does not skip the rest.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        val svgaImageView = holder.getView<SVGAImageView?>(R.id.lottieActive)
        if (svgaImageView != null) {
            svgaImageView.setTag(null)
            try {
                ImageLoader.getInstance().clearView(this.mContext, svgaImageView)
            } catch (e: Throwable) {
            }
        }
        val dressImage = holder.getView<SVGAImageView?>(R.id.innerAvatarDressSvga)
        if (dressImage != null) {
            dressImage.setTag(null)
            try {
                ImageLoader.getInstance().clearView(this.mContext, dressImage)
            } catch (e: Throwable) {
            }
        }
        val musicTurnIv = holder.getView<RoundedImageView?>(R.id.newTrendMusicAvatarTv)
        if (musicTurnIv != null) {
            try {
                musicTurnIv.clearAnimation()
            } catch (e: Throwable) {
            }
        }
        val lyricView = holder.getView<ZegoLyricView?>(R.id.lyricView)
        if (lyricView != null) {
            lyricView.setTag(null)
            try {
                // A null lyric clears the one shown from the previous item.
                lyricView.setupLyric(null)
            } catch (e: Throwable) {
            }
        }
        val svgaImageView2 = holder.getView<SVGAImageView?>(R.id.playButtonSvga)
        if (svgaImageView2 != null) {
            try {
                ImageLoader.getInstance().clearView(mContext, svgaImageView2)
            } catch (e: Throwable) {
            }
        }
        val lottieImage = holder.getView<LottieAnimationView?>(R.id.musicBtnLott)
        if (lottieImage != null) {
            try {
                lottieImage.cancelAnimation()
            } catch (e: Throwable) {
            }
        }
        val pagImage = holder.getView<RendaLorImageView?>(R.id.playButtonPag)
        if (pagImage != null) {
            try {
                pagImage.pause()
            } catch (e: Throwable) {
            }
        }
        val praisePag = holder.getView<RendaLorImageView?>(R.id.praisePagView)
        if (praisePag != null) {
            try {
                praisePag.pause()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Only forwards to the base; the comment provider later reads the stored listener through
     * getItemChildClickListener.
     */
    override fun setOnItemChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener) {
        super.setOnItemChildClickListener(listener)
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TrendDetailItemProvider(this.displayType))
        mProviderDelegate.registerProvider(TrendDetailHighlightProvider(this.displayType))
        mProviderDelegate.registerProvider(TrendDetailAiMusicProvider(this.displayType))
        mProviderDelegate.registerProvider(TrendDetailStripAiMusicProvider(this.displayType))
        mProviderDelegate.registerProvider(TrendCommentEmptyProvider(expanded))
        mProviderDelegate.registerProvider(TrendPlaceHolderProvider())
        // An anonymous subclass lets the provider fetch the adapter's current child click listener
        // each time it asks. A listener set after construction is therefore still seen, rather
        // than one captured at registration.
        mProviderDelegate.registerProvider(object : TrendCommentItemProvider(expanded) {
            override fun getItemChildClickListener(): BaseQuickAdapter.OnItemChildClickListener? =
                this@TrendDetailAdapter.onItemChildClickListener
        })
    }
}
