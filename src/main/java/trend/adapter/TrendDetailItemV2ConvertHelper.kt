/*
 * Fills a trend detail row in one of four layouts: AI song, KTV highlight, normal trend and
 * compact AI song. Each convert method reads content and author from a TrendDetailBean, turns
 * missing fields into empty strings, 0 or null, and passes them to bind methods inherited from
 * TrendItemConvertHelper. Each then registers child view ids with the holder for click handling.
 * buildContentText, shared by all four, reports a view event for highlighted posts and returns
 * spanned text whose callback goes to the companion method. That method reports the click and
 * opens the scheme.
 */
package trend.adapter

import analytics2.AnalyticsReporter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.HighlightTextUtils
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.AppContextHolder
import app.util.JsonParams
import app.route.RouteScheme

/**
 * 帖子详情 V2 转换 Helper
 */
class TrendDetailItemV2ConvertHelper(style: Int = 0) : TrendItemConvertHelper(style) {
    companion object {
        /**
         * 高亮文字点击：埋点上报 + 跳转 scheme
         */
        private fun reportPostClickAndOpen(bean: ContentBean?, authorBean: AuthorBean?, scheme: String) {
            // This is the callback target set in buildContentText. It reports with -204, the same
            // code as the highlight view report, then navigates to the scheme the callback
            // received.
            val param = JsonParams()
            param.put("post_id", bean?.post_id)
            param.put("author_uid", authorBean?.uid)
            AnalyticsReporter.reportClickWithExtra(AppContextHolder.getContext(), -204, 20, param.map.toString())
            RouteScheme.navigate(scheme, null)
        }
    }

    /**
     * AI 歌曲动态：头部 + 正文 + 歌手 + 歌名 + 歌词 + 封面 + 进度 + 播放状态
     */
    fun convertAiMusic(mContext: Context, helper: DefaultViewHolder, data: TrendDetailBean, position: Int, type: Int) {
        val bean = data.content
        val author = data.author
        bindAuthorAvatar(mContext, helper, author, 6)
        // Only this layout passes data.verifying to bindTrendIcon; the other layouts call the
        // three-argument form.
        bindTrendIcon(mContext, helper, author, data.verifying)
        val createTime = bean?.create_time ?: 0L
        bindTime(helper,createTime,6)
        bindContentText(helper, buildContentText(bean,author))

        val songAuthorName = bean?.song_ai?.singerNickName ?: ""
        // The singer nickname fills the R.string.original template, so an absent nickname still
        // yields the template with an empty argument.
        val singerText = mContext.getString(R.string.original, songAuthorName)
        bindSingerName(mContext,helper,singerText)
        val songName = bean?.song_ai?.songName ?: ""
        bindSongName(mContext, helper, songName)
        
        // The default lyric style is used here; the compact layout passes 1.
        setLyricStyle(mContext, helper)
        val lyricUrl = bean?.song_ai?.lyricUrl ?: ""
        bindLyric(mContext, helper, lyricUrl, position)
        // 优先使用作品封面，没有时使用歌曲封面
        val albumCover = if (!bean?.song_ai?.cover.isNullOrEmpty()) bean?.song_ai?.cover
        else bean?.song_ai?.songCover
        // Example: cover "" and songCover "a.jpg" selects "a.jpg"; if both are null, null goes to
        // the avatar and cover. One value feeds both views.
        bindMusicAvatar(mContext, helper, albumCover)
        bindMusicCover(mContext, helper, albumCover)

        // A missing duration becomes 0L, and the progress text and the seek setup both receive
        // that value.
        val audioDuration = bean?.song_ai?.contentDuration ?: 0L
        bindProgressText(mContext, helper, audioDuration)
        setupProgressSeek(helper, audioDuration, position)

        // The first lyric start comes from song_ai here; the KTV layout passes 0L instead.
        val firstLyricStart = bean?.song_ai?.firstLyricStartMs ?: 0L
        bindLyricStartTime(helper, bean, firstLyricStart)

        // Only playStatus 1 passes true to handlePlayButton; any other value or a null content
        // passes false. rotateMusicAvatar receives the raw status, with 0 when content is null.
        handlePlayButton(mContext, helper, bean?.playStatus == 1)

        rotateMusicAvatar(helper, bean?.playStatus ?: 0)

        bindTopic(helper,bean)

        bindMusicButton(mContext, helper, bean)

        bindTopic(helper,bean)

        bindCommentCount(mContext, helper, bean)
        bindPraiseAvatars(mContext, helper, bean)
        bindPraiseCount(mContext, helper, data)

        // Only this layout registers cl_test_root; musicBtnLott appears here and in the KTV layout
        // only.
        helper.addOnClickListener(
            R.id.csUser,
            R.id.profilePraiseCountTv,
            R.id.voiceCl,
            R.id.voicePlayIv,
            R.id.ll_avatar,
            R.id.praise_avatar_tv,
            R.id.profile_comment_count_tv,
            R.id.playButtonIv,
            R.id.musicBtnLott,
            R.id.profileShareTv,
            R.id.followIv,
            R.id.cl_test_root,
            R.id.leftTrendIconIv,
            R.id.rightTrendIconIv,
        )
    }

    /**
     * 高光片段动态：头部 + 正文 + 歌名 + 歌词 + 封面 + 进度 + 播放状态
     */
    fun convertKtvHighlight(mContext: Context, helper: DefaultViewHolder, data: TrendDetailBean, position: Int, type: Int) {
        val bean = data.content
        val author = data.author
        bindAuthorAvatar(mContext, helper, data.author,6)
        // The verifying flag is not passed here, unlike in the AI song layout.
        bindTrendIcon(mContext, helper, data.author)
        val createTime = bean?.create_time ?: 0L
        bindTime(helper,createTime,6)
        bindContentText(helper, buildContentText(bean,author),99)

        val songName = bean?.highlight_ktv?.songName ?: ""
        bindSongName(mContext, helper, songName)
        // The singer line formats the post author's nickname into R.string.txt_ai_song_cover
        // rather than reading a singer field from the highlight.
        val singerText = mContext.getString(R.string.txt_ai_song_cover, data.author?.nick_name)
        bindSingerName(mContext, helper, singerText)
        val praiseIcon = bean?.highlight_ktv?.praiseIcon ?: ""
        bindPraiseIcon(mContext, helper, praiseIcon)
        setLyricStyle(mContext, helper)
        // Besides the URL, the lyric binding receives hasLyric and the clip's start and end times.
        // Each of these is null when highlight_ktv is missing.
        bindLyric(mContext, helper, bean?.highlight_ktv?.lyricUrl ?: "", position, bean?.highlight_ktv?.hasLyric,bean?.highlight_ktv?.lyricStartMs,bean?.highlight_ktv?.lyricEndMs)
        // 优先使用片段封面，没有时使用歌曲封面
        val albumCover = if (!bean?.highlight_ktv?.cover.isNullOrEmpty()) bean?.highlight_ktv?.cover
        else bean?.highlight_ktv?.songCover
        // The cover follows the same rule as the AI song layout: a non-empty clip cover wins,
        // otherwise songCover, possibly null.
        bindMusicAvatar(mContext, helper, albumCover)
        bindMusicCover(mContext, helper, albumCover)
        val audioDuration = bean?.highlight_ktv?.contentDuration ?: 0L
        bindProgressText(mContext, helper, audioDuration)
        val audioDuration1 = bean?.highlight_ktv?.contentDuration ?: 0L
        setupProgressSeek(helper, audioDuration1, position)
        // The lyric start time is fixed at 0L for this layout.
        bindLyricStartTime(helper, bean,0L)

        handlePlayButton(mContext, helper, bean?.playStatus == 1)

        rotateMusicAvatar(helper, bean?.playStatus ?: 0)

        bindMusicButton(mContext, helper, bean)

        bindTopic(helper,bean)

        bindCommentCount(mContext, helper, bean)
        bindPraiseAvatars(mContext, helper, bean)
        bindPraiseCount(mContext, helper, data)

        helper.addOnClickListener(
            R.id.csUser,
            R.id.profilePraiseCountTv,
            R.id.voiceCl,
            R.id.voicePlayIv,
            R.id.ll_avatar,
            R.id.praise_avatar_tv,
            R.id.profile_comment_count_tv,
            R.id.playButtonIv,
            R.id.musicBtnLott,
            R.id.profileShareTv,
            R.id.followIv,
            R.id.leftTrendIconIv,
            R.id.rightTrendIconIv,
        )
    }

    /**
     * 普通动态：标签 + 话题 + 头部 + 正文 + 图片
     */
    fun convertNormalTrend(mContext: Context, helper: DefaultViewHolder, data: TrendDetailBean, position: Int, type: Int) {
        val bean = data.content
        val author = data.author
        // Only the first tag is shown. With no tags the strip is set to GONE, so it takes no space
        // in the row.
        val tagRoot: View = helper.getView<ConstraintLayout>(R.id.cl_test_root)
        val tagDescTv = helper.getView<TextView>(R.id.tv_desc)
        val tagBgIv = helper.getView<ImageView>(R.id.iv_bg)
        val tags = data.content?.tags
        if (!tags.isNullOrEmpty()) {
            tagRoot.visibility = View.VISIBLE
            val info = tags[0]
            ImageLoader.getInstance().displayImage(mContext, tagBgIv, info.background)
            tagDescTv.text = info.content
            // The first bind caches the layout's original colors in a view tag keyed by
            // R.id.tv_desc. Later binds of a recycled view restore them first, so a textColor from
            // a previously bound tag does not carry over.
            val defaultColors = tagDescTv.getTag(R.id.tv_desc) as? ColorStateList
                ?: tagDescTv.textColors.also { tagDescTv.setTag(R.id.tv_desc, it) }
            tagDescTv.setTextColor(defaultColors)
            if (!TextUtils.isEmpty(info.textColor)) {
                // Color.parseColor throws on an unrecognized format. The catch keeps the layout's
                // default text color, which was restored just above.
                try {
                    tagDescTv.setTextColor(Color.parseColor(info.textColor))
                } catch (e: Exception) {
                    // 颜色格式不合法时保留默认颜色
                }
            }
            // A tag view event is reported on every bind of a row with a tag, so rebinding the
            // same item reports again.
            val param = JsonParams()
            param.put("post_id", bean?.post_id)
            param.put("author_uid", author?.uid)
            AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(), -203, 20, param.map.toString())
            // The listener is installed through the debounce helper with 1000 as its interval
            // argument; SchemeClickListener reports a -203 click and opens info.scheme.
            tagDescTv.setDebouncedClickListener(1000, SchemeClickListener(bean, author, info))
        } else {
            tagRoot.visibility = View.GONE
        }
        // The topic listener is set on every bind, even for posts without topics;
        // TopicClickListener then does nothing when topics is null.
        val topicLl = helper.getView<View>(R.id.topic_ll)
        topicLl.setDebouncedClickListener(1000, TopicClickListener(data))
        bindAuthorAvatar(mContext, helper, data.author, 6)
        bindTrendIcon(mContext, helper, data.author)
        val createTime = bean?.create_time ?: 0L
        bindTime(helper, createTime, 6)
        bindContentText(helper, buildContentText(bean, author), 99)
        // Beyond the shared binds, only this layout binds the detail block, voice content and
        // background music, and it passes the caller's type to the image list.
        bindTrendDetail(mContext, helper, data)
        bindImageList(mContext, helper, bean, true, type, data.author)
        bindVoiceContent(mContext, helper, bean)
        bindTopic(helper, bean)
        bindCommentCount(mContext, helper, bean)
        bindPraiseAvatars(mContext, helper, bean)
        bindPraiseCount(mContext, helper, data)
        bindBgMusic(mContext, helper, bean)

        // bgMusicLl is registered only here, matching the bindBgMusic call above.
        helper.addOnClickListener(
            R.id.csUser,
            R.id.profilePraiseCountTv,
            R.id.voiceCl,
            R.id.voicePlayIv,
            R.id.bgMusicLl,
            R.id.ll_avatar,
            R.id.praise_avatar_tv,
            R.id.profile_comment_count_tv,
            R.id.playButtonIv,
            R.id.profileShareTv,
            R.id.followIv,
            R.id.leftTrendIconIv,
            R.id.rightTrendIconIv,
        )
    }

    /**
     * AI 歌曲条形样式：头部 + 正文 + 图片 + 背景 + 歌名 + 歌词 + 进度 + 播放状态
     */
    fun convertAiSongCompact(mContext: Context, helper: DefaultViewHolder, data: TrendDetailBean, position: Int, type: Int) {
        val bean = data.content
        val author = data.author
        bindAuthorAvatar(mContext, helper, author,6)
        bindTrendIcon(mContext, helper, author)
        val createTime = bean?.create_time ?: 0L
        bindTime(helper,createTime,6)
        // Images are bound with false and a fixed 6 instead of the caller's type, and this happens
        // before the body text is bound.
        bindImageList(mContext, helper, bean, false, 6, author)
        bindContentText(helper, buildContentText(bean,author),99)

        bindTopic(helper,bean)

        bindCommentCount(mContext, helper, bean)
        bindPraiseAvatars(mContext, helper, bean)
        bindPraiseCount(mContext, helper, data)

        // The strip background is passed through as is and may be null.
        val stripSongAiBackground = bean?.song_ai?.stripSongAiBackground
        bindOneKeyMusicBg(mContext, helper, stripSongAiBackground)

        setPlayButtonVisible(helper)

        val songName = bean?.song_ai?.songName ?: ""
        // The song name gets a 14f size argument, and setLyricStyle gets 1 instead of its default.
        bindSongName(mContext, helper, songName, 14f)
        setLyricStyle(mContext, helper, 1)
        bindLyric(mContext, helper, bean?.song_ai?.lyricUrl ?: "", position)
        bindProgressText(mContext, helper, bean?.song_ai?.contentDuration ?: 0L)
        setupProgressSeek(helper, bean?.song_ai?.contentDuration ?: 0L, position)
        val firstLyricStart = bean?.song_ai?.firstLyricStartMs ?: 0L
        // Extra flags go to bindLyricStartTime (false, true) and to handlePlayButton (true). This
        // layout binds no avatar rotation or cover.
        bindLyricStartTime(helper, bean, firstLyricStart, false, true)
        handlePlayButton(mContext, helper, bean?.playStatus == 1, true)

        // newContentLl is registered only in this layout, and the voice and music button ids are
        // left out.
        helper.addOnClickListener(
            R.id.csUser,
            R.id.followIv,
            R.id.newContentLl,
            R.id.profilePraiseCountTv,
            R.id.profile_comment_count_tv,
            R.id.ll_avatar,
            R.id.praise_avatar_tv,
            R.id.playButtonIv,
            R.id.profileShareTv,
            R.id.leftTrendIconIv,
            R.id.rightTrendIconIv,
        )
    }

    /**
     * 构建正文：有高亮文字时上报曝光并生成可点击的高亮文本，否则返回原文
     */
    fun buildContentText(bean: ContentBean?, authorBean: AuthorBean?): CharSequence {
        // A non-empty hlText selects the highlighted path. Otherwise the plain content is
        // returned, and an empty string is returned when content is null; for example, an empty
        // hlText with a null content gives "".
        if (!bean?.hlText.isNullOrEmpty()) {
            val param = JsonParams()
            param.put("post_id", bean?.post_id)
            param.put("author_uid", authorBean?.uid)
            // Each call that takes this path reports a view event with -204, so calling it twice
            // for one bind reports twice.
            AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(), -204, 20, param.map.toString())
            // The helper receives the content, hlText and the color_181818 resource. Its callback
            // receives a scheme string and passes it on, with this post and author, to
            // reportPostClickAndOpen.
            return HighlightTextUtils.applyHighlightSpans(
                AppContextHolder.getContext(),
                bean?.content,
                bean?.hlText,
                cn.lannenia.im.R.color.color_181818
            ) { scheme -> reportPostClickAndOpen(bean, authorBean, scheme) }
        }
        return bean?.content ?: ""
    }
    
}
