/*
 * Fills a feed view holder for six kinds of trend post: AI song, KTV highlight, video, voice,
 * video cover and AI song with a strip background. Each bind method reads data.item and its
 * content, passes fields to inherited TrendItemConvertHelper helpers, and ends by registering
 * click listeners on a fixed set of view ids. Missing numbers default to 0L or 0, and missing
 * strings to "". Three methods bind the singer name and music button only when the post has no
 * author or the author's uid differs from AccountManager.getUid4().
 */
package trend.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import app.chat.safe.AccountManager
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import cn.lannenia.sweet.R.id as ViewIds
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * The no-argument constructor always passes 0 to TrendItemConvertHelper.
 */
class TrendItemBinder() : TrendItemConvertHelper(0) {

    /**
     * Discards its argument and delegates to the no-argument constructor, so TrendItemBinder(n)
     * behaves the same as TrendItemBinder() for every n.
     */
    constructor(ignored: Int) : this()

    /**
     * Binds an AI song post from content.song_ai. When data.item is null nothing is bound, but the
     * click listeners at the end are still registered.
     */
    fun bindSongAi(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
    ) {
        // 获取基础数据
        val item = data.item
        if (item != null) {
            val content = item.content

            // 绑定头部信息
            bindTimeInfo(mContext, helper, item)
            bindContentText(helper, content?.content)

            // 歌曲信息
            bindSongName(mContext, helper, content?.song_ai?.songName ?: "", 15f)
            setLyricStyle(mContext, helper, 2)
            bindLyric(mContext, helper, content?.song_ai?.lyricUrl ?: "", position)

            // 音乐相关
            val musicCover =
                if (content?.song_ai?.cover.isNullOrEmpty()) content?.song_ai?.songCover else content?.song_ai?.cover
            bindMusicAvatar(mContext, helper, musicCover)

            loadMusicCover(mContext, helper, musicCover)
            // Both the progress text and the seek setup read the same contentDuration, defaulting
            // to 0L, so the two stay in agreement.
            bindProgressText(mContext, helper, content?.song_ai?.contentDuration ?: 0L)
            setupProgressSeek(helper, content?.song_ai?.contentDuration ?: 0L, position)
            // The seek bar is given the first lyric's start time, or 0L when it is missing.
            bindSeekBar(helper, content, content?.song_ai?.firstLyricStartMs ?: 0L)
            // 播放状态
            bindPlayStatus(mContext, helper, content?.playStatus == 1)
            rotateMusicAvatar(helper, content?.playStatus ?: 0)

            // 话题、评论等
            bindTopic(helper, content)
            bindCommentCount(mContext, helper, content)
            bindPraiseCount(mContext, helper, item)

            // For the current user's own post the singer name and music button are skipped. The
            // null check lets the smart cast read item.author.uid without a safe call.
            if (item.author == null || AccountManager.getUid4() != item.author.uid) {
                bindSingerName(
                    mContext, helper, mContext.getString(
                        R.string.original,
                        content?.song_ai?.singerNickName ?: ""
                    )
                )
                bindMusicButton(mContext, helper, content)
            }
        }

        // 添加点击事件
        helper.addOnClickListener(
            ViewIds.trendV2RootCl,
            ViewIds.profile_comment_count_tv,
            ViewIds.profilePraiseCountTv,
            ViewIds.playButtonIv,
            ViewIds.musicBtnLott,
            ViewIds.option_iv,
            ViewIds.topic_ll,
            ViewIds.bgMusicLl
        )
    }

    /**
     * Binds a KTV highlight post from content.highlight_ktv. It follows bindSongAi but also binds
     * the rate icon, passes a lyric window to bindLyric, starts the seek bar at 0L and binds the
     * interaction counts last.
     */
    fun bindKtvHighlight(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
    ) {
        // 获取基础数据
        val item = data.item
        if (item != null) {
            val content = item.content

            // 绑定头部信息
            bindTimeInfo(mContext, helper, item)
            bindContentText(helper, content?.content)

            // 歌曲信息
            bindSongName(mContext, helper, content?.highlight_ktv?.songName ?: "", 15f)
            bindRateLevel(mContext, helper, content?.highlight_ktv?.praiseIcon ?: "", 38)
            setLyricStyle(mContext, helper, 2)
            // hasLyric, lyricStartMs and lyricEndMs are passed as they are and may be null. They
            // have no defaults, unlike the lyric URL.
            bindLyric(
                mContext,
                helper,
                content?.highlight_ktv?.lyricUrl ?: "",
                position,
                content?.highlight_ktv?.hasLyric,
                content?.highlight_ktv?.lyricStartMs,
                content?.highlight_ktv?.lyricEndMs
            )

            // 音乐相关
            val musicCover =
                if (content?.highlight_ktv?.cover.isNullOrEmpty()) content?.highlight_ktv?.songCover else content?.highlight_ktv?.cover
            bindMusicAvatar(mContext, helper, musicCover)

            loadMusicCover(mContext, helper, musicCover)
            bindProgressText(mContext, helper, content?.highlight_ktv?.contentDuration ?: 0L)
            setupProgressSeek(helper, content?.highlight_ktv?.contentDuration ?: 0L, position)
            bindSeekBar(helper, content, 0L)
            // 播放状态
            bindPlayStatus(mContext, helper, content?.playStatus == 1)
            rotateMusicAvatar(helper, content?.playStatus ?: 0)

            // When the author is null, item.author?.nick_name passes null as the format argument
            // of txt_ai_song_cover.
            if (item.author == null || AccountManager.getUid4() != item.author.uid) {
                bindSingerName(
                    mContext,
                    helper,
                    mContext.getString(R.string.txt_ai_song_cover, item.author?.nick_name)
                )
                bindMusicButton(mContext, helper, content)
            }
            // 话题、评论等
            bindTopic(helper, content)
            bindCommentCount(mContext, helper, content)
            bindPraiseCount(mContext, helper, item)
        }

        // 添加点击事件
        helper.addOnClickListener(
            ViewIds.trendV2RootCl,
            ViewIds.profile_comment_count_tv,
            ViewIds.profilePraiseCountTv,
            ViewIds.playButtonIv,
            ViewIds.musicBtnLott,
            ViewIds.option_iv,
            ViewIds.topic_ll,
            ViewIds.bgMusicLl
        )
    }

    /**
     * Binds a video post. Unlike the song binders it returns early on a null item, so in that case
     * no listeners are registered.
     */
    fun bindVideo(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        style: Int,
        parentLifecycle: Lifecycle,
    ) {

        // 获取基础数据
        val item = data.item ?: return

        val content = item.content

        // 绑定头部信息
        bindTimeInfo(mContext, helper, item)
        bindContentText(helper, content?.content)

        // 作者信息
        bindAuthorInfo(mContext, helper, content, style = style, author = item.author)

        // 互动数据
        bindTopic(helper, content)
        bindCommentCount(mContext, helper, content)
        bindPraiseCount(mContext, helper, item)

        // 视频相关
        val musicCover = getCoverUrl(content)
        loadMusicCover(mContext, helper, musicCover, false)
        bindProgressText(mContext, helper, content?.video?.video_duration ?: 0L)
        setupProgressSeek(helper, content?.video?.video_duration ?: 0L, position)
        // Duration comes from content.video, but the seek bar's start still reads
        // song_ai.firstLyricStartMs and falls back to 0L.
        bindSeekBar(helper, content, content?.song_ai?.firstLyricStartMs ?: 0L)

        // 播放状态
        bindPlayStatus(mContext, helper, content?.playStatus == 1)
        // The player is bound after the play status and is tied to parentLifecycle from the
        // caller.
        bindVideoPlayer(mContext, helper, content, parentLifecycle)

        // 音乐区域
        bindBgMusic(mContext, helper, content)

        // 原声信息
        if (item.author == null || AccountManager.getUid4() != item.author.uid) {
            bindSingerName(
                mContext, helper, mContext.getString(
                    R.string.original,
                    content?.song_ai?.singerNickName ?: ""
                )
            )
            bindMusicButton(mContext, helper, content)
        }

        // 添加点击事件
        helper.addOnClickListener(
            ViewIds.trendV2RootCl,
            ViewIds.csUser,
            ViewIds.newContentLl,
            ViewIds.profilePraiseCountTv,
            ViewIds.playButtonIv,
            ViewIds.musicBtnLott,
            ViewIds.profile_comment_count_tv,
            ViewIds.option_iv,
            ViewIds.profileShareTv,
            ViewIds.topic_ll,
            ViewIds.bgMusicLl,
            ViewIds.clickView
        )
    }

    /**
     * Binds a voice post. It has no progress, seek or play-status steps; the whole item goes to
     * bindVoiceInfo, and the H5 share is bound right after the author info.
     */
    fun bindVoice(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        style: Int,
    ) {
        // 获取基础数据
        val item = data.item
        if (item != null) {
            val content = item.content

            // 绑定头部信息
            bindTimeInfo(mContext, helper, item)
            bindContentText(helper, content?.content)

            // 语音信息
            bindVoiceInfo(mContext, helper, item)

            // 作者信息
            bindAuthorInfo(mContext, helper, content, style = style, author = item.author)
            bindH5Share(mContext, helper, content)

            // 互动数据
            bindTopic(helper, content)
            bindCommentCount(mContext, helper, content)
            bindPraiseCount(mContext, helper, item)

            // 音乐区域
            bindBgMusic(mContext, helper, content)
        }

        // 添加点击事件
        helper.addOnClickListener(
            ViewIds.trendV2RootCl,
            ViewIds.profile_comment_count_tv,
            ViewIds.profilePraiseCountTv,
            ViewIds.voiceCl,
            ViewIds.voicePlayIv,
            ViewIds.option_iv,
            ViewIds.topic_ll,
            ViewIds.bgMusicLl
        )
    }

    /**
     * Binds a video-cover post. It matches bindVideo except that it reads content.videoCover and
     * content.videoDuration, starts the seek bar at 0L, skips the owner check and adds the
     * same-style and AI-hint views.
     */
    fun bindVideoCover(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        style: Int,
        parentLifecycle: Lifecycle,
    ) {
        // 获取基础数据
        val item = data.item ?: return

        val content = item.content

        // 绑定头部信息
        bindTimeInfo(mContext, helper, item)
        bindContentText(helper, content?.content)

        // 作者信息
        bindAuthorInfo(mContext, helper, content, style = style, author = item.author)

        // 互动数据
        bindTopic(helper, content)
        bindCommentCount(mContext, helper, content)
        bindPraiseCount(mContext, helper, item)

        // 视频相关
        loadMusicCover(mContext, helper, content?.videoCover, false)
        bindProgressText(mContext, helper, content?.videoDuration ?: 0L)
        setupProgressSeek(helper, content?.videoDuration ?: 0L, position)
        bindSeekBar(helper, content, 0L)

        // 播放状态
        bindPlayStatus(mContext, helper, content?.playStatus == 1)
        bindVideoPlayer(mContext, helper, content, parentLifecycle)

        // 音乐区域
        bindBgMusic(mContext, helper, content)

        // The ?.let runs bindUseStyle only when getView returns a view for llGetSameStyle.
        helper.getView<View>(ViewIds.llGetSameStyle)
            ?.let { bindUseStyle(mContext, it, content, style) }

        // Receives the whole itemView instead of the holder.
        bindAiHint(mContext,helper.itemView, content)

        // 添加点击事件
        helper.addOnClickListener(
            ViewIds.trendV2RootCl,
            ViewIds.csUser,
            ViewIds.newContentLl,
            ViewIds.profilePraiseCountTv,
            ViewIds.playButtonIv,
            ViewIds.musicBtnLott,
            ViewIds.profile_comment_count_tv,
            ViewIds.option_iv,
            ViewIds.profileShareTv,
            ViewIds.topic_ll,
            ViewIds.bgMusicLl,
            ViewIds.clickView
        )
    }

    /**
     * Binds an AI song post in strip style. Compared with bindSongAi it uses the strip background,
     * a 14f song name, lyric style 1, isStripStyle on the seek bar and true as the extra
     * play-status argument. It has no avatar rotation and no owner check.
     */
    fun bindSongAiBackground(
        mContext: Context,
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        style: Int,
    ) {
        // 获取基础数据
        val item = data.item
        if (item != null) {
            val content = item.content

            // 绑定头部信息
            bindTimeInfo(mContext, helper, item)
            bindContentText(helper, content?.content)

            // 作者信息
            bindAuthorInfo(mContext, helper, content, style = style, author = item.author)

            // 互动数据
            bindTopic(helper, content)
            bindCommentCount(mContext, helper, content)
            bindPraiseCount(mContext, helper, item)

            // 音乐区域
            bindOneKeyMusicBg(mContext, helper, content?.song_ai?.stripSongAiBackground)
            // Called before the song name and lyric are bound. It takes only the holder.
            setProgressVisible(helper)
            bindSongName(mContext, helper, content?.song_ai?.songName ?: "", 14f)
            setLyricStyle(mContext, helper, 1)
            bindLyric(mContext, helper, content?.song_ai?.lyricUrl ?: "", position)

            // 播放状态
            bindProgressText(mContext, helper, content?.song_ai?.contentDuration ?: 0L)
            setupProgressSeek(helper, content?.song_ai?.contentDuration ?: 0L, position)
            bindSeekBar(helper, content, content?.song_ai?.firstLyricStartMs ?: 0L, isStripStyle = true)
            bindPlayStatus(mContext, helper, content?.playStatus == 1, true)
        }

        // 添加点击事件
        helper.addOnClickListener(
            ViewIds.trendV2RootCl,
            ViewIds.profile_comment_count_tv,
            ViewIds.profilePraiseCountTv,
            ViewIds.playButtonIv,
            ViewIds.musicBtnLott,
            ViewIds.option_iv,
            ViewIds.topic_ll,
            ViewIds.bgMusicLl
        )
    }
}
