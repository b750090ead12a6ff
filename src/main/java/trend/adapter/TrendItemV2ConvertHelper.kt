/*
 * Fills the v2 feed row layouts on a DefaultViewHolder for several trend kinds: AI song, highlight
 * KTV, song or video, tag, AI video, title card with an image carousel, voice room and AI music.
 * Each bind method reads data.item (data.room for the voice room), pulls out its content and
 * author, and calls inherited bind and set helpers in a fixed order. It then registers a list of
 * child view ids with addOnClickListener so clicks reach the adapter's child-click handler.
 * Analytics and navigation happen here on three paths: image taps go through handleImageItemClick,
 * highlighted text through buildContentText and reportAndOpenScheme, and tag taps through
 * TrendTagClickListener.
 */
package trend.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.glide.WeMediaLoader
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.HighlightTextUtils
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.sweet.R
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.ImagesInfoBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.module.trend.adapter.RefereeMatcherImageAdapter
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.MediaItemBean
import app.util.AppContextHolder
import app.util.ParamMap
import app.view.click.setDebouncedClickListener
import analytics2.AnalyticsReporter
import app.route.RouteScheme
import app.route.RouteUtil
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.common.util.LottieViewHelper
import java.text.DecimalFormat

/**
 * Passes style straight to TrendItemConvertHelper; this class holds no fields of its own, so one
 * instance can bind any number of rows.
 */
class TrendItemV2ConvertHelper(style: Int = 0) : TrendItemConvertHelper(style) {

    /**
     * 说说v2布局，AiTrend
     */
    fun bindSongAiTrend(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        index: Int,
        position: Int
    ) {
        // When item is null no view is updated and only the click ids at the end are registered,
        // so a recycled holder keeps whatever it showed before.
        val item = data.item
        if (item != null) {
            val contentBean = item.content
            val authorBean = item.author
            bindAuthorAvatar(mContext, helper, authorBean, position)
            bindTrendIcon(mContext, helper, authorBean, item.verifying)
            // A missing create_time is passed to bindTime as 0.
            val createTime = contentBean?.create_time ?: 0L
            bindTime(helper, createTime, position)
            bindContentText(helper, buildContentText(contentBean, authorBean))

            // 1、从接口获取展示原唱
            val nickName = contentBean?.song_ai?.singerNickName ?: ""
            // The singer line is R.string.original formatted with song_ai.singerNickName, or with
            // an empty string when song_ai or the name is missing.
            val singerName = mContext.getString(R.string.original, nickName)
            bindSingerName(mContext, helper, singerName)

            // 2、从音频同步接口获取到了的name展示
            val songName = contentBean?.song_ai?.songName ?: ""
            bindSongName(mContext, helper, songName)

            //设置歌词为居中样式
            setLyricStyle(mContext, helper)
            //歌词首次及展示
            val lyricUrl = contentBean?.song_ai?.lyricUrl ?: ""
            // The lyric URL falls back to an empty string; index is passed to setLyric unchanged.
            setLyric(mContext, helper, lyricUrl, index)
            // 3、封面信息
            val cover = if (!contentBean?.song_ai?.cover.isNullOrEmpty()) contentBean?.song_ai?.cover
            else contentBean?.song_ai?.songCover

            //设置音乐封面，缓存粗糙图
            setMusicCover(mContext, helper, cover)

            //设置音乐封面，显示高清图
            setMusicCoverDetail(mContext, helper, cover)

            // 4、播放相关信息
            setProgressText(mContext, helper, contentBean?.song_ai?.contentDuration ?: 0L)
            // song_ai.contentDuration, 0 when absent, feeds both the progress text above and the
            // seek bar, so the two show the same length.
            setupSeekBarIfNeeded(helper, contentBean?.song_ai?.contentDuration ?: 0L, index)
            // The start of the first lyric line in ms comes from song_ai and is 0 when absent.
            setIVPagStatus(helper, contentBean, contentBean?.song_ai?.firstLyricStartMs ?: 0L)
            // Only playStatus 1 counts as playing; 0, any other value, or a null content gives
            // false.
            val isPlaying = contentBean?.playStatus == 1
            setPlayState(mContext, helper, isPlaying)

            // 设置播放按钮层级和显示状态
            setPlayButtonVisible(helper, contentBean?.playStatus ?: 0)
            // 5、动态中的点击事件
            bindTopic(helper, contentBean)
            // data.item is the same non-null item read above.
            bindDetailState(mContext, helper, data.item)
            bindCommentCount(mContext, helper, contentBean)
            bindMusicButton(mContext, helper, contentBean)
            bindFastComment(mContext, helper, data.item?.fast_comment, position)
            bindBottomHiIcon(mContext, helper, data.item)
        }

        // Runs even when item is null; bindKtvHighlightTrend registers the same id list.
        helper.addOnClickListener(
            *intArrayOf(
                R.id.trendV2RootCl,
                R.id.csUser,
                R.id.leftTrendIconIv,
                R.id.rightTrendIconIv,
                R.id.newContentLl,
                R.id.profilePraiseCountTv,
                R.id.playButtonIv,
                R.id.musicBtnLott,
                R.id.profile_comment_count_tv,
                R.id.followIv,
                R.id.profilePraiseCountCl,
                R.id.profileShareTv,
                R.id.operatorBtnLl,
                R.id.topic_ll,
                R.id.bgMusicLl,
                R.id.clickView,
                R.id.fastCommentPopLl,
                R.id.fastCommentPopSpace,
                R.id.trendBottomHiIv
            )
        )
    }

    /**
     * highlight_ktv（AI视频）
     */
    fun bindKtvHighlightTrend(mContext: Context, helper: DefaultViewHolder, data: TrendListInfoBean, index: Int, position: Int) {
        // Follows the same flow as bindSongAiTrend, but its fields come from
        // content.highlight_ktv, the singer line uses the author's nick name, and a praise icon is
        // also bound.
        val item = data.item
        if (item != null) {
            val contentBean = item.content
            val authorBean = item.author
            bindAuthorAvatar(mContext, helper, authorBean, position)
            bindTrendIcon(mContext, helper, authorBean, item.verifying)
            val createTime = contentBean?.create_time ?: 0L
            bindTime(helper, createTime, position)
            bindContentText(helper, buildContentText(contentBean, authorBean))
            // 1、songName
            val songName = contentBean?.highlight_ktv?.songName ?: ""
            bindSongName(mContext, helper, songName)
            // 2、nick_name
            val singerName = mContext.getString(R.string.txt_ai_song_cover, authorBean?.nick_name)
            bindSingerName(mContext, helper, singerName)
            // 3、姓名后面的点赞icon
            val praiseIcon = contentBean?.highlight_ktv?.praiseIcon ?: ""
            bindPraiseIcon(mContext, helper, praiseIcon)
            //设置歌词为居中样式
            setLyricStyle(mContext, helper)
            // 4、设置歌词
            val lyricUrl = contentBean?.highlight_ktv?.lyricUrl ?: ""
            // hasLyric, lyricStartMs and lyricEndMs stay nullable and go to the longer setLyric
            // overload, whereas bindSongAiTrend passes only the URL and index.
            val hasLyric = contentBean?.highlight_ktv?.hasLyric
            val lyricStartMs = contentBean?.highlight_ktv?.lyricStartMs
            val lyricEndMs = contentBean?.highlight_ktv?.lyricEndMs
            setLyric(mContext, helper, lyricUrl, index, hasLyric, lyricStartMs, lyricEndMs)
            // 5、封面信息
            val cover = if (!contentBean?.highlight_ktv?.cover.isNullOrEmpty()) contentBean?.highlight_ktv?.cover
            else contentBean?.highlight_ktv?.songCover

            //设置音乐封面，缓存粗糙图
            setMusicCover(mContext, helper, cover)

            //设置音乐封面，显示高清图
            setMusicCoverDetail(mContext, helper, cover)

            // 6、播放相关信息
            setProgressText(mContext, helper, contentBean?.highlight_ktv?.contentDuration ?: 0L)
            setupSeekBarIfNeeded(helper, contentBean?.highlight_ktv?.contentDuration ?: 0L, index)
            // The lyric start is fixed at 0 here instead of being read from the content.
            setIVPagStatus(helper, contentBean, 0L)
            val isPlaying = contentBean?.playStatus == 1
            setPlayState(mContext, helper, isPlaying)

            // 设置播放按钮层级和显示状态
            setPlayButtonVisible(helper, contentBean?.playStatus ?: 0)
            // 7、动态中的点击事件
            bindMusicButton(mContext, helper, contentBean)
            bindTopic(helper, contentBean)
            bindDetailState(mContext, helper, data.item)
            bindCommentCount(mContext, helper, contentBean)
            bindFastComment(mContext, helper, data.item?.fast_comment, position)
            bindBottomHiIcon(mContext, helper, item)
        }

        helper.addOnClickListener(
            *intArrayOf(
                R.id.trendV2RootCl,
                R.id.csUser,
                R.id.leftTrendIconIv,
                R.id.rightTrendIconIv,
                R.id.newContentLl,
                R.id.profilePraiseCountTv,
                R.id.playButtonIv,
                R.id.musicBtnLott,
                R.id.profile_comment_count_tv,
                R.id.followIv,
                R.id.profilePraiseCountCl,
                R.id.profileShareTv,
                R.id.operatorBtnLl,
                R.id.topic_ll,
                R.id.bgMusicLl,
                R.id.clickView,
                R.id.fastCommentPopLl,
                R.id.fastCommentPopSpace,
                R.id.trendBottomHiIv
            )
        )
    }

    /**
     * highlight_ktv、video
     */
    fun bindSongOrVideoTrend(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        index: Int,
        position: Int,
        parentLifecycle: Lifecycle
    ) {
        // Unlike most binders, this one registers the click ids at the end only when item is
        // non-null.
        val item = data.item
        if (item != null) {
            val contentBean = item.content
            val authorBean = item.author
            bindAuthorAvatar(mContext, helper, authorBean, position)
            bindTrendIcon(mContext, helper, authorBean, item.verifying)
            val createTime = contentBean?.create_time ?: 0L
            bindTime(helper, createTime, position)
            bindContentText(helper, buildContentText(contentBean, authorBean))
            // 1、姓名
            var nickName = ""
            var firstLyricStartMs: Long = 0L
            // 检查source是否为SONG_AI
            if (contentBean?.source == "SONG_AI") {
                nickName = contentBean.song_ai?.singerNickName ?: ""
                val singerName = mContext.getString(R.string.original, nickName)

                bindSingerName(mContext, helper, singerName)
                firstLyricStartMs = contentBean.song_ai?.firstLyricStartMs ?: 0L

            } else {
                // 检查source是否为HIGHLIGHT_KTV
                if (contentBean?.source == "HIGHLIGHT_KTV") {
                    nickName = mContext.getString(R.string.txt_ai_song_cover, authorBean?.nick_name)
                }

                // For HIGHLIGHT_KTV, nickName already holds the formatted label; for any other
                // non-SONG_AI source it is still empty.
                bindSingerName(mContext, helper, nickName)
            }

            // SONG_AI或者HIGHLIGHT_KTV都是封面
            setMusicCoverDetail(mContext, helper, getCoverUrl(contentBean), false)
            // 3、播放相关信息
            setProgressText(mContext, helper, contentBean?.video?.video_duration ?: 0L)
            // The duration here comes from content.video.video_duration, not from the song fields,
            // and is 0 when video is missing.
            setupSeekBarIfNeeded(helper, contentBean?.video?.video_duration ?: 0L, index)
            // firstLyricStartMs stays 0 unless source is SONG_AI.
            setIVPagStatus(helper, contentBean, firstLyricStartMs)
            val isPlaying = contentBean?.playStatus == 1
            setPlayState(mContext, helper, isPlaying)
            // 4、动态中的点击事件
            bindTopic(helper, contentBean)
            bindDetailState(mContext, helper, data.item)
            // 设置动态转发、评论和点赞
            bindCommentCount(mContext, helper, contentBean)
            bindMusicButton(mContext, helper, contentBean)
            // video
            bindVideo(mContext, helper, contentBean, parentLifecycle)
            bindFastComment(mContext, helper, data.item?.fast_comment, position)
            // 背景音乐
            bindBgMusic(mContext, helper, contentBean)
            bindBottomHiIcon(mContext, helper, data.item)

            helper.addOnClickListener(
                *intArrayOf(
                    R.id.trendV2RootCl,
                    R.id.csUser,
                    R.id.leftTrendIconIv,
                    R.id.rightTrendIconIv,
                    R.id.newContentLl,
                    R.id.profilePraiseCountTv,
                    R.id.playButtonIv,
                    R.id.musicBtnLott,
                    R.id.profile_comment_count_tv,
                    R.id.followIv,
                    R.id.profilePraiseCountCl,
                    R.id.profileShareTv,
                    R.id.operatorBtnLl,
                    R.id.topic_ll,
                    R.id.bgMusicLl,
                    R.id.clickView,
                    R.id.fastCommentPopLl,
                    R.id.fastCommentPopSpace,
                    R.id.trendBottomHiIv
                )
            )
        }
    }

    /**
     * 说说v2布局，动态标签、高光榜
     */
    fun bindTagTrend(mContext: Context, helper: DefaultViewHolder, data: TrendListInfoBean, index: Int, position: Int) {
        // Binds the first entry of content.tags above the usual body, share, text, comment and
        // background-music sections.
        val item = data.item
        if (item != null) {
            val contentBean = item.content
            val authorBean = item.author
            // 标签
            val clTestRoot = helper.getView<ConstraintLayout>(R.id.cl_test_root)
            val tvDesc = helper.getView<TextView>(R.id.tv_desc)
            val ivBg = helper.getView<ImageView>(R.id.iv_bg)
            val list = item.content?.tags
            // Only list[0] is shown; a null or empty tags list hides the whole tag block.
            if (!list.isNullOrEmpty()) {
                clTestRoot.visibility = View.VISIBLE
                val bean = list[0]
                ImageLoader.getInstance().loadImage(mContext, ivBg, bean.background)
                tvDesc.text = bean.content
                //动态标签-文案颜色
                val defaultColors = tvDesc.getTag(R.id.tv_desc) as? ColorStateList
                    ?: tvDesc.textColors.also { tvDesc.setTag(R.id.tv_desc, it) }
                // Text colors are captured on the first bind of this TextView and stored in its
                // tag under R.id.tv_desc. Every later bind restores them first, so on a recycled
                // holder an earlier item's textColor does not linger when the current tag has none
                // or an unreadable one.
                tvDesc.setTextColor(defaultColors)
                if (!TextUtils.isEmpty(bean.textColor)) {
                    try {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read; the catch keeps the restored default.
                        tvDesc.setTextColor(Color.parseColor(bean.textColor))
                    } catch (e: Exception) {
                        // 颜色格式不合法时保持默认颜色
                    }
                }
                val paramMap = ParamMap()
                paramMap.put("post_id", contentBean?.post_id)
                paramMap.put("author_uid", authorBean?.uid)
                // The view event with post_id and author_uid is reported on every bind of a row
                // that has a tag, so rebinding the same row reports it again.
                AnalyticsReporter.reportViewWithExtra(AppContextHolder.context, -203, 20, paramMap.map.toString())
                // A new listener bound to this row's content, author and tag replaces the previous
                // one; taps within 1000 ms of each other are debounced.
                tvDesc.setDebouncedClickListener(1000, TrendTagClickListener(contentBean, authorBean, bean))
            } else clTestRoot.visibility = View.GONE
            bindAuthorAvatar(mContext, helper, authorBean, position)
            bindTrendIcon(mContext, helper, authorBean, item.verifying)
            val createTime = contentBean?.create_time ?: 0L
            bindTime(helper, createTime, position)
            bindTagBackground(mContext, helper, item)
            bindTrendBody(mContext, helper, contentBean, position = position, authorBean = authorBean)
            bindH5Share(mContext, helper, contentBean)
            bindContentText(helper, buildContentText(contentBean, authorBean))
            bindTopic(helper, contentBean)
            bindDetailState(mContext, helper, data.item)
            // 设置动态转发、评论和点赞
            bindCommentCount(mContext, helper, contentBean)
            bindFastComment(mContext, helper, data.item?.fast_comment, position)
            // 背景音乐
            bindBgMusic(mContext, helper, contentBean)
            bindBottomHiIcon(mContext, helper, item)
        }
        // This layout registers voiceCl and voicePlayIv, but not trendV2RootCl, playButtonIv or
        // clickView.
        helper.addOnClickListener(
            *intArrayOf(
                R.id.profilePraiseCountTv,
                R.id.csUser,
                R.id.leftTrendIconIv,
                R.id.rightTrendIconIv,
                R.id.voiceCl,
                R.id.voicePlayIv,
                R.id.newContentLl,
                R.id.profile_comment_count_tv,
                R.id.followIv,
                R.id.profilePraiseCountCl,
                R.id.profileShareTv,
                R.id.operatorBtnLl,
                R.id.topic_ll,
                R.id.bgMusicLl,
                R.id.fastCommentPopLl,
                R.id.fastCommentPopSpace,
                R.id.trendBottomHiIv
            )
        )
    }

    /**
     * 说说v2布局，AiVideoTrend
     */
    fun bindVideoTrend(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        index: Int,
        position: Int,
        parentLifecycle: Lifecycle
    ) {
        // In the video row, the cover comes from content.videoCover and the duration from
        // content.videoDuration; the video, background music, use-same-style and AI hint bindings
        // follow.
        val item = data.item
        if (item != null) {
            val contentBean = item.content
            val authorBean = item.author
            bindAuthorAvatar(mContext, helper, authorBean, position)
            bindTrendIcon(mContext, helper, authorBean, item.verifying)
            val createTime = contentBean?.create_time ?: 0L
            bindTime(helper, createTime, position)
            bindContentText(helper, buildContentText(contentBean, authorBean))
            // 3、视频封面信息
            val cover = contentBean?.videoCover
            //设置视频封面
            setMusicCoverDetail(mContext, helper, cover, false)

            // 4、播放相关信息
            setProgressText(mContext, helper, contentBean?.videoDuration ?: 0L)
            setupSeekBarIfNeeded(helper, contentBean?.videoDuration ?: 0L, index)
            // The lyric start is 0 for video.
            setIVPagStatus(helper, contentBean, 0L)
            val isPlaying = contentBean?.playStatus == 1
            setPlayState(mContext, helper, isPlaying)
            // 5、动态中的点击事件
            bindTopic(helper, contentBean)
            bindDetailState(mContext, helper, data.item)
            bindCommentCount(mContext, helper, contentBean)
            bindVideo(mContext, helper, contentBean, parentLifecycle)
            bindFastComment(mContext, helper, data.item?.fast_comment, position)
            bindBottomHiIcon(mContext, helper, data.item)
            // 背景音乐
            bindBgMusic(mContext, helper, contentBean)
            /** 使用同款和绑定结果点击 */
            val llUseStyle = helper.getView<View>(R.id.llGetSameStyle)
            // bindUseStyle is called only when llGetSameStyle is found in the holder.
            if (llUseStyle != null) {
                bindUseStyle(mContext, llUseStyle, contentBean, position)
            }
            // 绑定AI生成提示信息
            bindAiHint(mContext, helper.itemView, contentBean)

            // Registered only when item is non-null; this list omits musicBtnLott.
            helper.addOnClickListener(
                *intArrayOf(
                    R.id.trendV2RootCl,
                    R.id.csUser,
                    R.id.leftTrendIconIv,
                    R.id.rightTrendIconIv,
                    R.id.newContentLl,
                    R.id.profilePraiseCountTv,
                    R.id.playButtonIv,
                    R.id.profile_comment_count_tv,
                    R.id.followIv,
                    R.id.profilePraiseCountCl,
                    R.id.profileShareTv,
                    R.id.operatorBtnLl,
                    R.id.topic_ll,
                    R.id.bgMusicLl,
                    R.id.clickView,
                    R.id.fastCommentPopLl,
                    R.id.fastCommentPopSpace,
                    R.id.trendBottomHiIv)
            )
        }
    }

    /**
     * 说说v2布局，奖状
     */
    fun bindTitleTrend(mContext: Context, helper: DefaultViewHolder, data: TrendListInfoBean, index: Int, position: Int) {
        // The title card row binds a server background, icon, title and description, then a
        // horizontal image list with its own touch listener, then the shared text, topic, detail,
        // comment and quick-comment parts.
        val item = data.item
        if (item != null) {
            val contentBean = item.content
            val authorBean = item.author
            bindAuthorAvatar(mContext, helper, authorBean, position)
            bindTrendIcon(mContext, helper, authorBean, item.verifying)
            val createTime = contentBean?.create_time ?: 0L
            bindTime(helper, createTime, position)

            // When titleTrends is null, the background, icon, title and description views are left
            // as they were.
            contentBean?.titleTrends?.let { titleTrends ->
                // 设置背景
                ImageLoader.getInstance().loadImage(mContext, helper.getView(R.id.matcherTitleBgIv), titleTrends.bgImage)

                // 设置图标
                val matcherIconIv = helper.getView<NetImageView>(R.id.matcherIconIv)
                // Both icon views are hidden first and exactly one is shown below, so a recycled
                // holder never shows both.
                matcherIconIv.visibility = View.INVISIBLE
                val matcherIconPag = helper.getView<RendaLorImageView>(R.id.matcherIconPag)
                matcherIconPag.visibility = View.GONE

                val smallIcon = titleTrends.smallIcon
                // A smallIcon ending in ".pag" goes to the PAG view; any other value, including
                // null, goes to the NetImageView.
                if (smallIcon?.endsWith(".pag") == true) {
                    // 使用 pag
                    matcherIconPag.setTag(R.id.pag_tag, "mbti_animation_$index")
                    val manager = WeMediaLoader.withView(matcherIconPag)
                    manager.setPriority(-1)
                    manager.setUrl(smallIcon)
                    manager.loadPagImage(matcherIconPag)
                    matcherIconPag.visibility = View.VISIBLE
                    matcherIconIv.visibility = View.INVISIBLE
                } else {
                    // 使用 NetImageView
                    matcherIconIv.visibility = View.VISIBLE
                    matcherIconPag.visibility = View.GONE
                    ImageLoader.getInstance().loadImage(mContext, matcherIconIv, titleTrends.smallIcon)
                }

                // 设置标题和描述
                helper.setText(R.id.matcherTitleTv, titleTrends.title)
                helper.setText(R.id.matcherDescTv, titleTrends.desc)

                // 设置描述颜色
                val defaultTextColor = if (item.isMBTI) {
                    mContext.getColor(cn.lannenia.im.R.color.color_FF62E4)
                } else {
                    mContext.getColor(cn.lannenia.im.R.color.color_9594FF)
                }
                // The server's descColor wins; when it is null or cannot be parsed, the fallback
                // color is used and the parse failure is printed.
                val descColor = try {
                    if (titleTrends.descColor != null) {
                        Color.parseColor(titleTrends.descColor)
                    } else {
                        defaultTextColor
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    defaultTextColor
                }
                helper.setTextColor(R.id.matcherDescTv, descColor)
            }

            // 设置图片列表
            val imageRv = helper.getView<RecyclerView>(R.id.imageRv)
            // The adapter and spacing decoration are created only when the list has no adapter
            // yet, so a recycled holder reuses them and the decoration is never added twice.
            if (imageRv.adapter == null) {
                imageRv.adapter = RefereeMatcherImageAdapter(ArrayList())
                imageRv.addItemDecoration(UiUtils.getSpaceItemDecoration(mContext, 10, needFirstMargin = false))
            }

            // 防止重复添加触摸监听器（使用自定义标签避免冲突）
            val existingListener = imageRv.getTag(R.id.listener_tag)
            if (existingListener != null && existingListener is RecyclerView.OnItemTouchListener) {
                imageRv.removeOnItemTouchListener(existingListener)
            }

            val listener = ImageRvTouchListener(authorBean)
            imageRv.addOnItemTouchListener(listener)
            // 将新的监听器与自定义标签关联
            imageRv.setTag(R.id.listener_tag, listener)

            (imageRv.adapter as? RefereeMatcherImageAdapter)?.let { adapter ->
                adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { baseAdapter, view, clickPosition ->
                    handleImageItemClick(adapter, item, contentBean, authorBean, mContext, position, baseAdapter, view, clickPosition)
                }

                // 复制 images 列表，并在末尾追加空白占位
                val imageList: MutableList<ImagesInfoBean>? = if (contentBean != null && contentBean.images != null) {
                    // toMutableList returns a new list, so the placeholder appended below does not
                    // change contentBean.images. For example, 3 images give 4 adapter entries, the
                    // last an empty ImagesInfoBean. When the content or its images are null,
                    // setNewData receives null.
                    contentBean.images?.toMutableList()
                } else {
                    null
                }
                // handleImageItemClick treats this trailing entry as the blank placeholder when
                // its url is null or empty.
                imageList?.add(ImagesInfoBean())
                adapter.setNewData(imageList)
            }

            bindContentText(helper, buildContentText(contentBean, authorBean))
            bindTopic(helper, contentBean)
            bindDetailState(mContext, helper, data.item)
            bindCommentCount(mContext, helper, contentBean)
            bindFastComment(mContext, helper, data.item?.fast_comment, position)
        }

        // A shorter list: this layout registers no praise, comment, share, play or bottom-icon
        // ids.
        helper.addOnClickListener(
            *intArrayOf(
                R.id.csUser,
                R.id.leftTrendIconIv,
                R.id.rightTrendIconIv,
                R.id.newContentLl,
                R.id.followIv,
                R.id.operatorBtnLl,
                R.id.topic_ll,
                R.id.bgMusicLl,
                R.id.fastCommentPopLl,
                R.id.fastCommentPopSpace
            )
        )
    }
    /**
     *"VOICE_ROOM"
     */
    fun bindLantaRenTrend(mContext: Context, helper: DefaultViewHolder, data: TrendListInfoBean?, index: Int, position: Int) {
        // data itself is nullable here; when it or data.room is null, only the click ids are
        // registered.
        val roomV2 = data?.room
        if (roomV2 != null) {
            // 房主作为作者展示
            val ownerAuthor = AuthorBean(
                avatar = roomV2.room_owner?.avatar,
                avatar_dress = roomV2.room_owner?.avatar_dress,
                nick_name = roomV2.room_owner?.nick_name,
                sex = roomV2.room_owner?.sex ?: -1,
                uid = roomV2.room_owner?.uid ?: 0L,
                voice_room_id = roomV2.voice_room_id
            )
            bindAuthorAvatar(mContext, helper, ownerAuthor, position)
            bindTrendIcon(mContext, helper, ownerAuthor, isLantaRen = true)

            // 2) 热度值 -> 时间, 超过10000，以x.xw为单位
            val heatShowRaw = roomV2.heat_show
            val timeText = if (!heatShowRaw.isNullOrEmpty()) {
                // heat_show is read as a float and then truncated, so "12345.6" gives 12345. Below
                // 10000 the raw string is shown as is. From 10000 up, the value is divided by
                // 10000 and formatted with one decimal plus "w", so 12345 gives 1.2345 and is
                // shown as "1.2w". A value of 0 or less, or an empty string, shows room_desc
                // instead.
                val heatVal = roomV2.heat_show.toFloat().toLong()
                if (heatVal > 0L) {
                    if (heatVal < 10_000L) {
                        mContext.getString(R.string.txt_trend_room_heat, roomV2.heat_show)
                    } else {
                        val wValue = heatVal / 10000.0
                        val df = DecimalFormat("0.0")
                        mContext.getString(R.string.txt_trend_room_heat, df.format(wValue) + "w")
                    }
                } else {
                    roomV2.room_desc.orEmpty()
                }
            } else {
                roomV2.room_desc.orEmpty()
            }
            helper.getView<TextView>(R.id.tvTime).text = timeText
            helper.getView<View>(R.id.tvTime).visibility = View.VISIBLE

            // 3) 封面图
            val coverIv = helper.getView<RoundedImageView>(R.id.newTrendRoomCoverIv)
            if (coverIv != null) {
                val coverOptions = UiUtils.getRoomCoverOptions()
                ImageLoader.getInstance()
                    .loadImageWithOptions(mContext, coverIv, roomV2.cover, coverOptions)
            }

            // 4) 房间标题
            helper.getView<TextView>(R.id.roomNameTv)?.text = roomV2.name

            // 5) 房间标识图
            helper.getView<ImageView>(R.id.roomTypeIv)?.let { typeIv ->
                val icon = roomV2.icon
                // An empty icon hides the view and clears its drawable with setImageResource(0),
                // so a recycled holder does not keep an earlier room's icon.
                if (!icon.isNullOrEmpty()) {
                    typeIv.visibility = View.VISIBLE
                    val options = ImageConfig.ImageOptions(
                        0,
                        0,
                        ImageView.ScaleType.FIT_CENTER
                    )
                    ImageLoader.getInstance().loadImageWithOptions(mContext, typeIv, roomV2.icon, options)
                } else {
                    // 没有时必须释放资源，避免复用残留
                    typeIv.visibility = View.GONE
                    typeIv.setImageResource(0)
                }
            }

            // 6) 在线用户头像
            helper.getView<RecyclerView>(R.id.roomAvatarListRv)?.let { rv ->
                val llm = rv.layoutManager
                if (llm is LinearLayoutManager) {
                    // The avatar list's LinearLayoutManager is set to recycle its children when
                    // the RecyclerView detaches.
                    llm.recycleChildrenOnDetach = true
                }
                val avatars = roomV2.mike_avatars
                if (!avatars.isNullOrEmpty()) {
                    // A new MakeFriendsRoomAvatarsAdapter is created on every bind; a null or
                    // empty list hides the view and leaves its adapter untouched.
                    rv.adapter = MakeFriendsRoomAvatarsAdapter(avatars, large = true)
                    rv.visibility = View.VISIBLE
                } else {
                    rv.visibility = View.GONE
                }
            }
            // 7) 房间标签lottie
            helper.getView<LottieAnimationView>(R.id.pridaTecLott)?.let { lottie ->
                val ani = roomV2.room_tag_image
                // The animation URL is bound and played only when room_tag_image is non-empty;
                // otherwise the view is hidden and its animation cancelled.
                if (!ani.isNullOrEmpty()) {
                    lottie.visibility = View.VISIBLE
                    LottieViewHelper.bindAnimationUrl(lottie, roomV2.room_tag_image)
                    lottie.playAnimation()
                } else {
                    lottie.visibility = View.GONE
                    lottie.cancelAnimation()
                }
            }
            // 8) 房间播放状态
            setRoomPag(mContext, helper, roomV2.playStatus ?: 0)
        }
        // Registered even when data or room is null.
        helper.addOnClickListener(
            *intArrayOf(
                R.id.trendV2RootCl,
                R.id.csUser,
                R.id.leftTrendIconIv,
                R.id.rightTrendIconIv,
                R.id.newTrendRoomCoverIv
            )
        )
    }

    /**
     * 说说v2布局，音乐标签
     */
    fun bindAiMusicTrend(mContext: Context, helper: DefaultViewHolder, data: TrendListInfoBean, index: Int, position: Int) {
        // In the AI music row, the background comes from song_ai.stripSongAiBackground, the
        // lyric-area icon is hidden, the song name is drawn at 14f, and lyric style variant 1 is
        // used.
        val item = data.item
        if (item != null) {
            val contentBean = item.content
            val authorBean = item.author
            bindAuthorAvatar(mContext, helper, authorBean, position)
            bindTrendIcon(mContext, helper, authorBean, item.verifying)
            val createTime = contentBean?.create_time ?: 0L
            bindTime(helper, createTime, position)
            bindTrendBody(mContext, helper, contentBean, position = position, authorBean = authorBean)
            bindContentText(helper, buildContentText(contentBean, authorBean))
            bindTopic(helper, contentBean)
            bindDetailState(mContext, helper, data.item)
            bindCommentCount(mContext, helper, contentBean)
            // 背景图设置
            val pic = contentBean?.song_ai?.stripSongAiBackground
            bindOneKeyMusicBg(mContext, helper, pic)
            //隐藏歌词区域icon
            hideLryicIcon(helper)
            // 1、songName
            val songName = contentBean?.song_ai?.songName ?: ""
            bindSongName(mContext, helper, songName, 14f)
            //设置音乐标签歌词样式
            setLyricStyle(mContext, helper, 1)
            //歌词首次及展示
            val lyricUrl = contentBean?.song_ai?.lyricUrl ?: ""
            setLyric(mContext, helper, lyricUrl, index)


            // 3、播放相关信息
            setProgressText(mContext, helper, contentBean?.song_ai?.contentDuration ?: 0L)
            setupSeekBarIfNeeded(helper, contentBean?.song_ai?.contentDuration ?: 0L, index)
            // Both this call and setPlayState pass true flags that the other binders leave at
            // their defaults.
            setIVPagStatus(helper, contentBean, contentBean?.song_ai?.firstLyricStartMs ?: 0L, isSongAiLayout = true)
            val isPlaying = contentBean?.playStatus == 1
            setPlayState(mContext, helper, isPlaying, true)
            // 4、动态中的点击事件
            val fastCommentInfo = data.item?.fast_comment
            bindFastComment(mContext, helper, fastCommentInfo, position)
            bindBottomHiIcon(mContext, helper, data.item)
        }

        helper.addOnClickListener(
            *intArrayOf(
                R.id.profilePraiseCountTv,
                R.id.csUser,
                R.id.leftTrendIconIv,
                R.id.rightTrendIconIv,
                R.id.newContentLl,
                R.id.profile_comment_count_tv,
                R.id.followIv,
                R.id.profilePraiseCountCl,
                R.id.playButtonIv,
                R.id.operatorBtnLl,
                R.id.topic_ll,
                R.id.bgMusicLl,
                R.id.fastCommentPopLl,
                R.id.fastCommentPopSpace,
                R.id.trendBottomHiIv
            )
        )
    }

    /**
     * 统一的图片点击处理逻辑
     */
    fun handleImageItemClick(
        adapter: RefereeMatcherImageAdapter,
        item: TrendDetailBean,
        contentBean: ContentBean?,
        authorBean: AuthorBean?,
        mContext: Context,
        index: Int,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads the adapter entry at the tapped position; the adapter's list ends with the
        // placeholder appended by bindTitleTrend.
        val clickedItem = adapter.getItem(position)

        when {
            // An entry with a non-empty url opens the media viewer; a null or empty url, as on the
            // placeholder, opens the profile.
            clickedItem?.url != null && clickedItem.url?.isNotEmpty() == true -> {
                // The media list is built from content.images rather than the adapter data, so it
                // excludes the trailing placeholder; because the placeholder sits last, tapping
                // position 2 maps to image 2 here. Each entry takes url as imageUrl and mov_url as
                // videoUrl.
                val imageList = if (contentBean != null && contentBean.images != null) {
                    // 10 is only the initial capacity; more images still fit.
                    val result = ArrayList<MediaItemBean>(10)
                    contentBean.images?.forEach { image ->
                        val mediaItemBean = MediaItemBean()
                        mediaItemBean.imageUrl = image.url
                        mediaItemBean.videoUrl = image.mov_url
                        result.add(mediaItemBean)
                    }
                    result
                } else null

                // When the content or its images are null, nothing is reported or opened.
                imageList?.let { mediaItemBeans ->
                    val paramMap = ParamMap()
                    paramMap.put("push_uid", authorBean?.uid)
                    paramMap.put("push_type", item.type)
                    AnalyticsReporter.reportClickWithExtra(
                        mContext,
                        -231,
                        20,
                        paramMap.map.toString()
                    )

                    // The trend id is post_id, and the author uid falls back to 0 when missing.
                    RouteUtil.openTrendMediaViewer(
                        trendId = contentBean?.post_id,
                        mediaList = mediaItemBeans,
                        position = position,
                        from = index,
                        uid = item.author?.uid ?: 0L
                    )
                }
            }
            else -> {
                // 只有真正的空白占位符才跳转用户资料页
                RouteUtil.openUserProfile(item.author?.uid ?: 0L, 2)
            }
        }
    }

    /**
     * 添加带埋点的高亮点击事件
     */
    private fun buildContentText(contentBean: ContentBean?, authorBean: AuthorBean?): CharSequence {
        // With a non-empty hlText, reports a view event and returns the content with highlight
        // spans; otherwise returns the plain content, or "" when it is missing. The inner return
        // leaves the function directly with the span result.
        return if (!contentBean?.hlText.isNullOrEmpty()) {
            // 添加高亮展示埋点
            val paramMap = ParamMap()
            paramMap.put("post_id", contentBean?.post_id)
            paramMap.put("author_uid", authorBean?.uid)
            AnalyticsReporter.reportViewWithExtra(
                AppContextHolder.context,
                -204,
                20,
                paramMap.map.toString()
            )

            // Each span's click hands its scheme to reportAndOpenScheme, which reports the click
            // and then navigates.
            return HighlightTextUtils.applyHighlightSpans(
                AppContextHolder.context,
                contentBean?.content,
                contentBean?.hlText,
                cn.lannenia.im.R.color.color_181818
            ) { scheme ->
                reportAndOpenScheme(contentBean, authorBean, scheme)
            }
        } else {
            contentBean?.content ?: ""
        }
    }

    /**
     * 上报埋点并跳转到高亮文字对应的scheme
     */
    fun reportAndOpenScheme(contentBean: ContentBean?, authorBean: AuthorBean?, scheme1: String?) {
        // Uses the application context from AppContextHolder rather than a view context; scheme1
        // goes to RouteScheme.navigate unchanged, even when null.
        val context = AppContextHolder.context
        val paramMap = ParamMap()
        paramMap.put("post_id", contentBean?.post_id)
        paramMap.put("author_uid", authorBean?.uid)
        AnalyticsReporter.reportClickWithExtra(context, -204, 20, paramMap.map.toString())
        RouteScheme.navigate(scheme1, null)
    }
}
