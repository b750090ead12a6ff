/*
 * Renders a mixed feed in which each TrendListInfoBean is mapped to an integer view type, and the
 * registered provider that claims that number draws the row. The constructor's type string picks
 * one of two numbering schemes: the profile scheme or the feed scheme. Most kinds get a different
 * number in each scheme, so a profile list and a feed list can be served by different providers
 * for the same bean type. registerItemProvider builds the providers from the constructor
 * properties. onViewRecycled releases images, animations, lyrics, barrage and the shared video
 * player before a row is reused.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.barrage.BarrageView
import app.lantaren.danmu.DanMuHelper
import app.trend3.TrendVideoPlayerManager
import trend.adapter.TrendAiMusicProvider
import trend.adapter.TrendBannerProvider
import trend.adapter.TrendContentGenerateProvider
import trend.adapter.TrendContentItemProvider
import trend.adapter.TrendHighLightItemProvider
import trend.adapter.TrendHotRankItemProvider
import trend.adapter.TrendListQAItem
import trend.adapter.TrendListQAPKItem
import trend.adapter.TrendListQaPkItem
import trend.adapter.TrendMusicProvider
import trend.adapter.TrendProfileHighlightProvider
import trend.adapter.TrendProfilePostVideoProvider
import trend.adapter.TrendProfileProvider
import trend.adapter.TrendProfileStripAiMusicProvider
import trend.adapter.TrendProfileVideoProvider
import trend.adapter.TrendRoomProvider
import trend.adapter.TrendV2StripAiMusicProvider
import trend.adapter.TrendV2VideoProvider
import trend.adapter.TrendVideoProvider
import trend.adapter.RefereeMatcherProvider

/**
 * list may be null. type selects the numbering scheme in getViewType and is also handed to
 * TrendRoomProvider. spanCount goes to most providers, and parentLifecycle goes only to the four
 * providers built with it.
 */
class TrendListV2Adapter(
    list: ArrayList<out TrendListInfoBean>?,
    val type: String,
    private val spanCount: Int,
    private val parentLifecycle: Lifecycle,
) :
    MultipleItemRvAdapter<TrendListInfoBean, DefaultViewHolder>(list) {

    // The returned view types must match those of the registered providers
    override fun getViewType(trendListInfoBean: TrendListInfoBean): Int {
        // Only the exact, case-sensitive string "PROFILE" selects the profile scheme. Every other
        // value falls through to the feed scheme.
        return if (TextUtils.equals(type, "PROFILE")) {
            // In the profile scheme, ROOM, HOT_RANK and MV_CREATE are not listed, so they land on
            // the default 10 along with any unknown type. SEAT and MBTI both resolve to 34.
            when (trendListInfoBean.type) {
                "BANNER" -> 1
                "SEAT" -> 34
                "HIGHLIGHT_KTV" -> 6
                "SONG_AI" -> 8
                "STRIP_SONG_AI" -> 14
                "VIDEO" -> 16
                "POST_VIDEO" -> 20
                "QUESTION" -> {
                    // The safe-call chain makes a missing question or a null question type count
                    // as non-PK, giving 31. For example, a PK question with a null pkInfo has a
                    // null voteType, so it gets 33 rather than 32.
                    if (trendListInfoBean.question?.type == "PK") {
                        if (trendListInfoBean.question?.pkInfo?.voteType == "DOUBLE") {
                            32
                        } else {
                            33
                        }
                    } else {
                        31
                    }
                }
                "MBTI" -> 34
                else -> 10
            }
        } else {
            // Compared with the profile scheme, BANNER, SEAT, MBTI and QUESTION get the same
            // numbers here. The KTV, AI-song and video kinds are one lower, for example
            // HIGHLIGHT_KTV is 5 here and 6 in profile, and VIDEO is 15 here and 16 in profile.
            // ROOM, HOT_RANK and MV_CREATE only have numbers in this scheme. Unknown types get 9.
            when (trendListInfoBean.type) {
                "BANNER" -> 1
                "ROOM" -> 0
                "SEAT" -> 34
                "QUESTION" -> {
                    if (trendListInfoBean.question?.type == "PK") {
                        if (trendListInfoBean.question?.pkInfo?.voteType == "DOUBLE") {
                            32
                        } else {
                            33
                        }
                    } else {
                        31
                    }
                }
                "MBTI" -> 34
                "HOT_RANK" -> 17
                "HIGHLIGHT_KTV" -> 5
                "MV_CREATE" -> 12
                "SONG_AI" -> 7
                "STRIP_SONG_AI" -> 13
                "VIDEO" -> 15
                "POST_VIDEO" -> 19
                else -> 9
            }
        }

    }

    /**
     * One hook serves every provider's layout, so each cleanup is wrapped in ?.let. A row whose
     * layout lacks that id simply skips the step.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<SVGAImageView>(R.id.lottieActive)?.let {
            // The tag is nulled as well as the image cleared, so the next bind of this holder
            // starts without the previous row's tag.
            it.tag = null
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<SVGAImageView>(R.id.innerAvatarDressSvga)?.let {
            it.tag = null
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<RoundedImageView>(R.id.newTrendMusicAvatarTv)?.let {
            it.clearAnimation()
        }
        holder.getView<ZegoLyricView>(R.id.lyricView)?.let {
            // The tag is cleared and the view is reset, so the next item does not show the
            // previous song's lyrics.
            it.tag = null
            it.reset("")
        }
        holder.getView<SVGAImageView>(R.id.playButtonSvga)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<RendaLorImageView>(R.id.generatePag)?.let {
            // The animation is paused and hidden here. It stays hidden until a later bind makes it
            // visible again.
            it.pause()
            it.visibility = View.GONE
        }
        holder.getView<RendaLorImageView>(R.id.bgRoomPag)?.let {
            it.pause()
            it.visibility = View.GONE
        }

        holder.getView<BarrageView>(R.id.barrageView)?.let {
            // The barrage helper is stored on the view under tag_key. It is cleared only when that
            // tag really is a DanMuHelper, and any other tag is left untouched.
            val tag = it.getTag(R.id.tag_key)
            if (tag is DanMuHelper) {
                tag.clearAll()
            }
        }
        holder.getView<FrameLayout>(R.id.trendVideoFl)?.let {
            // The container is not passed to the call. It goes to the shared
            // TrendVideoPlayerManager instance, so recycling any row that has this frame detaches
            // whatever video the manager currently holds.
            TrendVideoPlayerManager.getInstance().detachVideo()
        }
        holder.getView<LottieAnimationView>(R.id.musicBtnLott)?.let {
            it.cancelAnimation()
        }
        holder.getView<RoundedImageView>(R.id.avatarView)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<SVGAImageView>(R.id.innerAvatarDressSvga)?.let {
            it.tag = null
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<RoundedImageView>(R.id.newTrendMusicCoverIv)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<LottieAnimationView>(R.id.profilePraiseCountLott)?.let {
            it.cancelAnimation()
        }
        holder.getView<ImageView>(R.id.profilePraiseCountIv)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<ImageView>(R.id.leftTrendIconIv)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<ImageView>(R.id.rightTrendIconIv)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<RendaLorImageView>(R.id.trendHiPag)?.let {
            // Unlike generatePag and bgRoomPag, these two views have their pag_tag cleared and are
            // paused but not hidden.
            it.setTag(R.id.pag_tag, null)
            it.pause()
        }
        holder.getView<RendaLorImageView>(R.id.matcherIconPag)?.let {
            it.setTag(R.id.pag_tag, null)
            it.pause()
        }
    }

    /**
     * Twenty providers are registered. Only TrendContentGenerateProvider and TrendBannerProvider
     * are built without spanCount, and only the video providers receive parentLifecycle.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TrendContentItemProvider(spanCount))
        mProviderDelegate.registerProvider(TrendRoomProvider(type, spanCount))
        mProviderDelegate.registerProvider(TrendHighLightItemProvider(spanCount))
        mProviderDelegate.registerProvider(TrendAiMusicProvider(spanCount))
        mProviderDelegate.registerProvider(TrendV2StripAiMusicProvider(spanCount))
        mProviderDelegate.registerProvider(TrendV2VideoProvider(spanCount, parentLifecycle))
        mProviderDelegate.registerProvider(TrendVideoProvider(spanCount, parentLifecycle))
        mProviderDelegate.registerProvider(TrendProfileProvider(spanCount))
        mProviderDelegate.registerProvider(TrendProfileHighlightProvider(spanCount))
        mProviderDelegate.registerProvider(TrendMusicProvider(spanCount))
        mProviderDelegate.registerProvider(TrendProfileStripAiMusicProvider(spanCount))
        mProviderDelegate.registerProvider(TrendProfileVideoProvider(spanCount, parentLifecycle))
        mProviderDelegate.registerProvider(
            TrendProfilePostVideoProvider(
                spanCount,
                parentLifecycle
            )
        )
        mProviderDelegate.registerProvider(TrendContentGenerateProvider())
        mProviderDelegate.registerProvider(TrendHotRankItemProvider(spanCount))
        mProviderDelegate.registerProvider(TrendListQAItem(spanCount))
        mProviderDelegate.registerProvider(TrendListQAPKItem(spanCount))
        mProviderDelegate.registerProvider(TrendListQaPkItem(spanCount))
        mProviderDelegate.registerProvider(TrendBannerProvider())
        mProviderDelegate.registerProvider(RefereeMatcherProvider(spanCount))
    }

    init {
        // Providers are built from spanCount, type and parentLifecycle. Those constructor
        // properties are already assigned by the time this init block runs, which is after the
        // base constructor.
        finishInitialize()
    }
}
