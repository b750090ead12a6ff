/*
 * Binds the parts of a post card from the feed beans onto the views that a DefaultViewHolder's
 * layout has, looking up each view by id and leaving absent ones alone. A full bind combines these
 * methods, and updatePayloads maps each payload string to the matching subset of them for a
 * partial refresh. Many public methods are other names that forward to one implementation, so a
 * change belongs in the target. The progress SeekBar needs setupSeekBarIfNeeded before
 * setIVPagStatus, because a SeekBar clamps its progress to its current max. The only state the
 * helper holds is style, which bindTimeInfo and bindVoiceInfo pass on.
 */
package trend.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.datetime.DateUtils
import app.route.RouteScheme
import app.trend3.TrendVideoPlayerManager
import app.util.ParamMap
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.FastCommentInfoBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView
import ixtarix.IxtaRix
import java.lang.ref.WeakReference

/**
 * 动态卡片的公共绑定：头像、时间、正文、话题、评论点赞、歌曲（歌名、歌词、封面、进度、播放态）、
 * 视频、背景音乐、快捷评论和局部刷新。各类卡片（列表、个人页、详情）在子类里组合这些方法。
 * A view that the inflated layout lacks is skipped, so one helper serves every card layout.
 */
open class TrendItemConvertHelper(val style: Int = 0) {

    // ---------------------------------------------------------------- 头部

    fun bindAuthorAvatar(mContext: Context, helper: DefaultViewHolder, author: AuthorBean?, position: Int) {
        // Layouts without avatarView skip the avatar load, and a null author passes a null url to
        // loadAvatar. The type of the name view decides which setter runs, and a missing nick name
        // writes an empty string, so the view never keeps an earlier name.
        helper.getView<ImageView>(R.id.avatarView)?.let {
            ImageLoader.getInstance().loadAvatar(mContext, it, author?.avatar)
        }
        // The list cards name the author in a GradientMultiView, the others in a TextView.
        when (val name = helper.getView<View>(R.id.tvName)) {
            is GradientMultiView -> name.setGradientText(author?.nick_name.orEmpty())
            is TextView -> name.text = author?.nick_name.orEmpty()
        }
    }

    /** 左侧：作者在房间里（或卡片本身是房间）；右侧：动态审核中。 */
    fun bindTrendIcon(
        mContext: Context,
        helper: DefaultViewHolder,
        author: AuthorBean?,
        verifying: Boolean = false,
        isLantaRen: Boolean = false
    ) {
        // isLantaRen forces the left icon on. Otherwise the icon needs a positive voice_room_id,
        // so a null author or id counts as 0 and hides it.
        val inRoom = isLantaRen || (author?.voice_room_id ?: 0L) > 0L
        helper.getView<View>(R.id.leftTrendIconIv)?.visibility = if (inRoom) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.rightTrendIconIv)?.visibility = if (verifying) View.VISIBLE else View.GONE
    }

    fun bindTime(helper: DefaultViewHolder, createTime: Long, position: Int) {
        helper.getView<TextView>(R.id.tvTime)?.let {
            it.text = DateUtils.formatMessageTime(createTime)
            // The text is still formatted for createTime 0, but the view is then hidden, so 0
            // means no time is shown.
            it.visibility = if (createTime > 0L) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null content gives bindTime a value of 0, which hides tvTime. isLantaRen stays false here,
     * so only voice_room_id can show the room icon.
     */
    fun bindTimeInfo(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean) {
        bindAuthorAvatar(mContext, helper, item.author, style)
        bindTrendIcon(mContext, helper, item.author, item.verifying)
        bindTime(helper, item.content?.create_time ?: 0L, style)
    }

    fun bindAuthorInfo(mContext: Context, helper: DefaultViewHolder, content: ContentBean?, style: Int, author: AuthorBean?) {
        bindAuthorAvatar(mContext, helper, author, style)
        bindFollow(helper, author)
    }

    /** 关注按钮：自己的动态和已关注的作者不显示。 */
    fun bindFollow(helper: DefaultViewHolder, author: AuthorBean?) {
        // The button is shown only when all three conditions hold: the author is present, the uid
        // differs from getUid4(), and attention is 0. A null relation also counts as 0, so an
        // author with no relation data shows the button.
        val show = author != null && author.uid != AccountManager.getUid4() && (author.relation?.attention ?: 0) == 0
        helper.getView<View>(R.id.followIv)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    // ---------------------------------------------------------------- 正文

    fun bindContentText(helper: DefaultViewHolder, text: CharSequence?, maxLines: Int = 5) {
        helper.getView<TextView>(R.id.new_content_tv)?.let {
            // Null text becomes "" and hides the view. maxLines is reapplied on every bind and is
            // 5 unless the caller passes another limit.
            it.text = text ?: ""
            it.maxLines = maxLines
            it.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun bindTopic(helper: DefaultViewHolder, content: ContentBean?) {
        // Only the first topic is shown. An empty or null list yields null, which hides topic_ll
        // and blanks the title.
        val topic = content?.topics?.firstOrNull()
        helper.getView<View>(R.id.topic_ll)?.visibility = if (topic == null) View.GONE else View.VISIBLE
        helper.getView<TextView>(R.id.topic_text_tv)?.text = topic?.title.orEmpty()
    }

    fun bindTrendBody(
        mContext: Context,
        helper: DefaultViewHolder,
        content: ContentBean?,
        position: Int = 0,
        authorBean: AuthorBean? = null
    ) {
        val voice = content?.voice
        // The voice block is shown only for a non-empty voice_url. The image grid below is handed
        // to TrendImageGrid on every call that has images.
        helper.getView<View>(R.id.voiceCl)?.visibility = if (voice?.voice_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        helper.getView<ViewGroup>(R.id.trendImageRecyclerView)?.let { group ->
            val images = content?.images
            if (images.isNullOrEmpty()) {
                group.visibility = View.GONE
            } else {
                group.visibility = View.VISIBLE
                // Each image maps one-to-one, in order, to a MediaItemBean. mov_url becomes
                // videoUrl beside the image url, and the stated width and height are kept.
                val list = images.map { image ->
                    com.lannenia.work.bean.MediaItemBean().apply {
                        imageUrl = image.url
                        videoUrl = image.mov_url
                        width = image.width
                        height = image.height
                    }
                }
                TrendImageGrid.inflateTrendImageLayout(mContext, list, group, null)
            }
        }
    }

    /** 详情的图片区；isDetail 不影响绑定。 */
    fun bindImageList(mContext: Context, helper: DefaultViewHolder, content: ContentBean?, isDetail: Boolean, position: Int, authorBean: AuthorBean?) =
        bindTrendBody(mContext, helper, content, position, authorBean)

    fun bindVoiceContent(mContext: Context, helper: DefaultViewHolder, content: ContentBean?) {
        // This sets only the voice block's visibility, using the same test as bindTrendBody, and
        // does not touch the image grid.
        helper.getView<View>(R.id.voiceCl)?.visibility = if (content?.voice?.voice_url.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun bindVoiceInfo(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean) {
        // Binds the voice block and image grid of the post's content through bindTrendBody.
        bindTrendBody(mContext, helper, item.content, style, item.author)
    }

    /** 有标签的动态用标签底图作卡片头图。 */
    fun bindTagBackground(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean) {
        // Only the first tag's background is used. No tags or an empty url hides the header image
        // without starting a load.
        val background = item.content?.tags?.firstOrNull()?.background
        helper.getView<ImageView>(R.id.trendListAvatarBgIv)?.let {
            if (background.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(mContext, it, background)
            }
        }
    }

    fun bindH5Share(mContext: Context, helper: DefaultViewHolder, content: ContentBean?) {
        // Any non-null shareWebContent shows the share entry; its fields are not checked here.
        helper.getView<View>(R.id.profileShareTv)?.visibility =
            if (content?.shareWebContent == null) View.GONE else View.VISIBLE
    }

    /** "使用同款"：点击打开服务端给的 scheme。 */
    fun bindUseStyle(mContext: Context, view: View, content: ContentBean?, position: Int) {
        val useStyle = content?.useStyle
        if (useStyle == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // The listener captures the useStyle of this bind, so a click navigates with the scheme of
        // the post bound last.
        view.setOnClickListener { RouteScheme.navigate(useStyle.scheme, null) }
    }

    fun reportUseStyleExposure(helper: DefaultViewHolder, item: TrendDetailBean?, mode: Int) {
        // Nothing is reported unless the item, its content and useStyle are all present, so only
        // posts with the "use same style" entry are counted.
        val content = item?.content ?: return
        if (content.useStyle == null) return
        val paramMap = ParamMap()
        paramMap.put("post_id", content.post_id)
        paramMap.put("author_uid", item.author?.uid)
        paramMap.put("mode", mode)
        // The extras are sent as the ParamMap's map text. Because bindCommonViews calls this
        // method, each such bind of a card reports again.
        AnalyticsReporter.reportViewWithExtra(helper.itemView.context, -232, 20, paramMap.map.toString())
    }

    /** AI 生成的作品标出提示。 */
    fun bindAiHint(mContext: Context, itemView: View, content: ContentBean?) {
        // A post counts as AI when song_ai is set or publishSource contains "AI" (case-sensitive),
        // and both hint views share that one flag. Views are found on itemView directly, so this
        // works without a DefaultViewHolder.
        val isAi = content?.song_ai != null || content?.publishSource?.contains("AI") == true
        itemView.findViewById<View>(R.id.aiHintIv)?.visibility = if (isAi) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.aiContentTipTv)?.visibility = if (isAi) View.VISIBLE else View.GONE
    }

    /** 卡片类型之外的公共部分：更多按钮、关注按钮和"同款"曝光。 */
    fun bindCommonViews(helper: DefaultViewHolder, item: TrendDetailBean?, mode: Int) {
        // A null item hides the operator buttons. bindFollow then hides the follow button, and the
        // exposure report sends nothing.
        helper.getView<View>(R.id.operatorBtnLl)?.visibility = if (item == null) View.GONE else View.VISIBLE
        bindFollow(helper, item?.author)
        reportUseStyleExposure(helper, item, mode)
    }

    // ---------------------------------------------------------------- 互动

    fun bindCommentCount(mContext: Context, helper: DefaultViewHolder, content: ContentBean?) {
        val count = content?.comments_count ?: 0
        // Zero, a missing count or null content shows empty text rather than "0", and negative
        // counts also read as empty.
        helper.getView<TextView>(R.id.profile_comment_count_tv)?.text = if (count > 0) count.toString() else ""
    }

    fun bindPraiseCount(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean?) {
        val content = item?.content
        val count = content?.praise_count ?: 0
        helper.getView<TextView>(R.id.profilePraiseCountTv)?.let {
            it.text = if (count > 0) count.toString() else ""
            // praise_status 1 selects both the count text and the icon. Any other value, or null
            // content, deselects them.
            it.isSelected = content?.praise_status == 1
        }
        helper.getView<ImageView>(R.id.profilePraiseCountIv)?.isSelected = content?.praise_status == 1
    }

    /** 点赞数、点赞态和关注按钮。 */
    fun bindDetailState(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean?) {
        // Used for both praise payloads in updatePayloads. It also refreshes follow, which depends
        // on the author's relation.
        bindPraiseCount(mContext, helper, item)
        bindFollow(helper, item?.author)
    }

    /** 详情页的点赞态，同 bindDetailState。 */
    fun bindTrendDetail(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean?) = bindDetailState(mContext, helper, item)

    /** 点赞头像栏：有人点赞时才露出。 */
    fun bindPraiseAvatars(mContext: Context, helper: DefaultViewHolder, content: ContentBean?) {
        // The avatar strip and its label share one visibility, driven only by praise_count > 0.
        val visibility = if ((content?.praise_count ?: 0) > 0) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.ll_avatar)?.visibility = visibility
        helper.getView<View>(R.id.praise_avatar_tv)?.visibility = visibility
    }

    fun bindFastComment(mContext: Context, helper: DefaultViewHolder, info: FastCommentInfoBean?, position: Int) {
        val feeds = info?.feeds
        val text = feeds?.show_comment
        // The pop shows only for a non-empty show_comment, and the text is set to "" otherwise.
        // The icon loads only for a non-empty icon_url.
        helper.getView<View>(R.id.fastCommentPopLl)?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        helper.getView<TextView>(R.id.fastCommentPopContentTv)?.text = text.orEmpty()
        helper.getView<ImageView>(R.id.fastCommentPopIconIv)?.let {
            if (!feeds?.icon_url.isNullOrEmpty()) ImageLoader.getInstance().loadImage(mContext, it, feeds?.icon_url)
        }
    }

    /** 底部"打招呼"：不对自己显示；作者正播放招呼动画时按钮让位给动画。 */
    fun bindBottomHiIcon(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean?) {
        val author = item?.author
        val show = author != null && author.uid != AccountManager.getUid4()
        // There are three states: GONE for a null author or the user's own post, INVISIBLE while
        // isPlayHi is true so the animation keeps the button's place, and VISIBLE otherwise. show
        // already requires a non-null author, so author!! holds.
        helper.getView<View>(R.id.trendBottomHiIv)?.visibility =
            if (show && !author!!.isPlayHi) View.VISIBLE else if (show) View.INVISIBLE else View.GONE
    }

    fun updatePagVisibility(context: Context, playIcon: ImageView, pagView: RendaLorImageView) {
        // Always settles the idle state: the animation view is gone and the play icon is shown.
        pagView.visibility = View.GONE
        playIcon.visibility = View.VISIBLE
    }

    // ---------------------------------------------------------------- 歌曲

    fun bindSingerName(mContext: Context, helper: DefaultViewHolder, name: String?) {
        helper.getView<TextView>(R.id.subTitleTv)?.let {
            it.text = name.orEmpty()
            // An empty or null singer name hides the subtitle instead of leaving a blank line.
            it.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun bindSongName(mContext: Context, helper: DefaultViewHolder, name: String?, textSize: Float = 0f) {
        helper.getView<TextView>(R.id.songNameTv)?.let {
            it.text = name.orEmpty()
            // textSize is in sp and is applied only when positive, so the default 0 keeps the
            // layout's size.
            if (textSize > 0f) it.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }

    /** 歌名后的评级图标。 */
    fun bindPraiseIcon(mContext: Context, helper: DefaultViewHolder, url: String?) {
        helper.getView<ImageView>(R.id.rateLevelIv)?.let {
            if (url.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(mContext, it, url)
            }
        }
    }

    fun bindRateLevel(mContext: Context, helper: DefaultViewHolder, url: String?, sizeDp: Int) {
        bindPraiseIcon(mContext, helper, url)
        helper.getView<ImageView>(R.id.rateLevelIv)?.layoutParams?.let {
            // Converts dp to px by display density and truncates, so 16 dp at density 2.75 gives
            // 44 px. Width and height are set on the existing layoutParams in place.
            val px = (sizeDp * mContext.resources.displayMetrics.density).toInt()
            it.width = px
            it.height = px
        }
    }

    /** 0：居中（列表），1：音乐标签条，2：个人页。 */
    fun setLyricStyle(mContext: Context, helper: DefaultViewHolder, lyricStyle: Int = 0) {
        helper.getView<View>(R.id.lyricViewFl)?.visibility = View.VISIBLE
        // Only style 0 centres the hint; 1, 2 or any other value aligns it to the start,
        // vertically centred. The lyric frame is made visible in every style.
        helper.getView<TextView>(R.id.lyricEmptyHintTv)?.gravity =
            if (lyricStyle == 0) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * 歌词：先取缓存，没有时下载（LyricLoadObserver 回主线程再绑定）。hasLyric 为 0 或没有地址时显示无歌词提示。
     */
    fun setLyric(
        mContext: Context,
        helper: DefaultViewHolder,
        lyricUrl: String,
        index: Int,
        hasLyric: Int? = null,
        lyricStartMs: Long? = null,
        lyricEndMs: Long? = null
    ) {
        val lyricView = helper.getView<ZegoLyricView>(R.id.lyricView)
        // hasLyric must be exactly 0 to mean no lyric. Null, the default, counts as having one, so
        // only an empty url hides the lyric in that case.
        val noLyric = lyricUrl.isEmpty() || hasLyric == 0
        // The hint is updated before the lyricView check, so layouts without a lyric view still
        // show it.
        helper.getView<View>(R.id.lyricEmptyHintTv)?.visibility = if (noLyric) View.VISIBLE else View.GONE
        if (lyricView == null) return
        // INVISIBLE keeps the lyric view's space, so the card height stays the same for posts with
        // and without lyrics.
        lyricView.visibility = if (noLyric) View.INVISIBLE else View.VISIBLE
        if (noLyric) return
        val cached = IxtaRix.getLyric(lyricUrl)
        // A cached lyric is parsed and bound at once. Otherwise the fetch delivers to a
        // LyricLoadObserver that holds the context weakly and carries the same view, time range
        // and helper.
        if (cached != null) {
            val lyricInfo = ZGKTVLyric()
            lyricInfo.setLrcFormat(cached)
            LyricLoadObserver.bindLyric(lyricView, lyricInfo, hasLyric, lyricStartMs, lyricEndMs, this, helper)
        } else {
            IxtaRix.fetchLyric(
                mContext,
                lyricUrl,
                LyricLoadObserver(WeakReference(mContext), lyricUrl, lyricView, hasLyric, lyricStartMs, lyricEndMs, this, helper)
            )
        }
    }

    fun bindLyric(
        mContext: Context,
        helper: DefaultViewHolder,
        lyricUrl: String,
        index: Int,
        hasLyric: Int? = null,
        lyricStartMs: Long? = null,
        lyricEndMs: Long? = null
    ) = setLyric(mContext, helper, lyricUrl, index, hasLyric, lyricStartMs, lyricEndMs)

    /** 歌词总时长：进度条以它为准。 */
    fun setLyricTime(holder: DefaultViewHolder, lyricTime: Long) {
        holder.getView<SeekBar>(R.id.progressSeek)?.let {
            // This only fills a max that is still 0 or less, clamped to Int.MAX_VALUE
            // (3,000,000,000 ms becomes 2,147,483,647). A SeekBar's default max is 100, so this
            // takes effect where setupSeekBarIfNeeded set 0 for a non-positive duration, unless
            // the layout set its own max.
            if (lyricTime > 0L && it.max <= 0) it.max = lyricTime.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    }

    fun hideLryicIcon(helper: DefaultViewHolder) {
        // Hides the same newTrendMusicCoverIv that setMusicCover shows.
        helper.getView<View>(R.id.newTrendMusicCoverIv)?.visibility = View.GONE
    }

    /** 歌曲小封面（缓存的粗图）。 */
    fun setMusicCover(mContext: Context, helper: DefaultViewHolder, url: String?) {
        helper.getView<ImageView>(R.id.newTrendMusicCoverIv)?.let {
            // The cover is shown on every call, even for a null url, which is passed to loadImage
            // as is.
            it.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(mContext, it, url)
        }
    }

    fun bindMusicAvatar(mContext: Context, helper: DefaultViewHolder, url: String?) = setMusicCover(mContext, helper, url)

    /** 大封面；isMusic 为 false 时是视频首帧。 */
    fun setMusicCoverDetail(mContext: Context, helper: DefaultViewHolder, url: String?, isMusic: Boolean = true) {
        helper.getView<ImageView>(R.id.coverViewIv)?.let {
            it.visibility = View.VISIBLE
            // Song covers fill and crop the view, while video frames use FIT_CENTER so the whole
            // frame stays visible.
            it.scaleType = if (isMusic) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance().loadImage(mContext, it, url)
        }
    }

    fun loadMusicCover(mContext: Context, helper: DefaultViewHolder, url: String?, isMusic: Boolean = true) =
        setMusicCoverDetail(mContext, helper, url, isMusic)

    fun bindMusicCover(mContext: Context, helper: DefaultViewHolder, url: String?) = setMusicCoverDetail(mContext, helper, url)

    fun bindOneKeyMusicBg(mContext: Context, helper: DefaultViewHolder, url: String?) {
        helper.getView<ImageView>(R.id.oneKeyMusicBg)?.let {
            it.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!url.isNullOrEmpty()) ImageLoader.getInstance().loadImage(mContext, it, url)
        }
    }

    /** 封面：MV 封面、视频封面、发布的视频封面，最后是歌曲封面。 */
    fun getCoverUrl(content: ContentBean?): String? {
        if (content == null) return null
        // The first non-empty candidate wins; for example, an empty mv_cover and a non-empty
        // video_cover return video_cover. The two song fallbacks come from getCoverOrSongCover and
        // are not filtered for empty strings, and null is returned when every candidate is
        // missing.
        return content.video?.mv_cover?.takeIf { it.isNotEmpty() }
            ?: content.video?.video_cover?.takeIf { it.isNotEmpty() }
            ?: content.postVideo?.video_cover_url?.takeIf { it.isNotEmpty() }
            ?: content.song_ai?.getCoverOrSongCover()
            ?: content.highlight_ktv?.getCoverOrSongCover()
    }

    fun bindMusicButton(mContext: Context, helper: DefaultViewHolder, content: ContentBean?) {
        // Either song type shows the button. Hiding it also cancels its Lottie animation, so
        // setPlayState, which only drives a visible button, finds it stopped.
        val hasSong = content?.song_ai != null || content?.highlight_ktv != null
        helper.getView<LottieAnimationView>(R.id.musicBtnLott)?.let {
            it.visibility = if (hasSong) View.VISIBLE else View.GONE
            if (!hasSong) it.cancelAnimation()
        }
    }

    // ---------------------------------------------------------------- 播放

    fun setProgressText(mContext: Context, helper: DefaultViewHolder, durationMs: Long) {
        helper.getView<TextView>(R.id.progressNumTv)?.text = DateUtils.formatMinuteSecond(durationMs)
    }

    fun bindProgressText(mContext: Context, helper: DefaultViewHolder, durationMs: Long) =
        setProgressText(mContext, helper, durationMs)

    /** 进度条以毫秒为单位，index 记在 tag 上，拖动时据此找回卡片。 */
    fun setupSeekBarIfNeeded(helper: DefaultViewHolder, durationMs: Long, index: Int) {
        helper.getView<SeekBar>(R.id.progressSeek)?.let {
            // Call this before setIVPagStatus: a SeekBar clamps progress to max, so progress set
            // under an older max would be cut. The duration is clamped to 0..Int.MAX_VALUE, so -5
            // gives 0.
            it.tag = index
            it.max = durationMs.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        }
    }

    fun setupProgressSeek(helper: DefaultViewHolder, durationMs: Long, index: Int) =
        setupSeekBarIfNeeded(helper, durationMs, index)

    /** 进度：播放中取内容记下的进度，未开始时停在第一句歌词处。 */
    fun setIVPagStatus(helper: DefaultViewHolder, content: ContentBean?, startMs: Long, isSongAiLayout: Boolean = false) {
        helper.getView<SeekBar>(R.id.progressSeek)?.let {
            val progress = content?.progress ?: 0
            // A stored progress above 0 wins. Otherwise the bar starts at startMs clamped to
            // 0..Int.MAX_VALUE; for example, progress 0 with startMs 12000 gives 12000, still
            // limited by the bar's max.
            it.progress = if (progress > 0) progress else startMs.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        }
        // Also applies isHideProgress, with missing content counting as shown.
        setProgressVisible(helper, content?.isHideProgress ?: false)
    }

    fun bindSeekBar(helper: DefaultViewHolder, content: ContentBean?, startMs: Long, isStripStyle: Boolean = false) =
        setIVPagStatus(helper, content, startMs, isStripStyle)

    fun bindLyricStartTime(
        helper: DefaultViewHolder,
        content: ContentBean?,
        startMs: Long,
        isStripStyle: Boolean = false,
        isDetail: Boolean = false
    ) = setIVPagStatus(helper, content, startMs, isStripStyle)

    fun setPlayState(mContext: Context, helper: DefaultViewHolder, isPlaying: Boolean, isStripStyle: Boolean = false) {
        helper.getView<ImageView>(R.id.playButtonIv)?.setImageResource(
            if (isPlaying) cn.lannenia.im.R.drawable.icon_new_play_on else cn.lannenia.im.R.drawable.icon_new_play_off
        )
        helper.getView<LottieAnimationView>(R.id.musicBtnLott)?.let {
            // The animation is driven only while the button is visible, so a hidden one stays
            // cancelled from bindMusicButton.
            if (it.visibility == View.VISIBLE) {
                if (isPlaying) it.playAnimation() else it.pauseAnimation()
            }
        }
    }

    fun bindPlayStatus(mContext: Context, helper: DefaultViewHolder, isPlaying: Boolean, isStripStyle: Boolean = false) =
        setPlayState(mContext, helper, isPlaying, isStripStyle)

    fun handlePlayButton(mContext: Context, helper: DefaultViewHolder, isPlaying: Boolean, isStripStyle: Boolean = false) =
        setPlayState(mContext, helper, isPlaying, isStripStyle)

    fun refreshPlayState(mContext: Context, helper: DefaultViewHolder, isPlaying: Boolean) =
        setPlayState(mContext, helper, isPlaying)

    /** 播放按钮浮在封面上：播放中（playStatus 1）露出播放动画。 */
    fun setPlayButtonVisible(helper: DefaultViewHolder, playStatus: Int = 0) {
        // Always shows the static button and shows the animation view only for playStatus 1. A
        // call without a second argument picks this Int overload.
        helper.getView<View>(R.id.playButtonIv)?.visibility = View.VISIBLE
        helper.getView<View>(R.id.playButtonPag)?.visibility = if (playStatus == 1) View.VISIBLE else View.GONE
    }

    fun setPlayButtonVisible(helper: DefaultViewHolder, hide: Boolean) {
        // In the Boolean overload, true hides the button, and playButtonPag is left untouched.
        helper.getView<View>(R.id.playButtonIv)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun rotateMusicAvatar(helper: DefaultViewHolder, playStatus: Int) {
        helper.getView<View>(R.id.newTrendMusicCoverIv)?.let {
            // Cancelling first keeps animations from stacking. rotationBy is relative and runs
            // once, turning a full circle over 8 s from the current angle, while other statuses
            // snap the rotation to 0.
            it.animate().cancel()
            if (playStatus == 1) it.animate().rotationBy(360f).setDuration(8000L).start() else it.rotation = 0f
        }
    }

    fun setProgressVisible(helper: DefaultViewHolder, hide: Boolean = false) {
        // INVISIBLE rather than GONE, so hiding the bar keeps the card's layout.
        helper.getView<View>(R.id.progressSeek)?.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }

    fun setProgressNumVisible(helper: DefaultViewHolder, hide: Boolean) {
        helper.getView<View>(R.id.progressNumTv)?.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }

    /** 视频：卡片正在播放（playStatus 1）时由 TrendVideoPlayerManager 放进 trendVideoFl，成功后盖住封面。 */
    fun bindVideo(mContext: Context, helper: DefaultViewHolder, content: ContentBean?, parentLifecycle: Lifecycle?) {
        val container = helper.getView<ViewGroup>(R.id.trendVideoFl) ?: return
        val url = content?.video?.video_url?.takeIf { it.isNotEmpty() } ?: content?.postVideo?.video_url
        // video.video_url wins when non-empty, otherwise postVideo.video_url is used. A missing
        // container has already returned. Without content, a url, or playStatus 1, only the cover
        // is made visible and the video container is left as it is.
        if (content == null || url.isNullOrEmpty() || content.playStatus != 1) {
            helper.getView<View>(R.id.coverViewIv)?.visibility = View.VISIBLE
            return
        }
        // The callback is built with the cover view, the play button, this helper and the content
        // of this bind.
        TrendVideoPlayerManager.getInstance().playVideo(
            mContext,
            container,
            url,
            parentLifecycle,
            PlaySuccessCallback(
                helper.getView<RoundedImageView>(R.id.coverViewIv),
                this,
                mContext,
                helper,
                helper.getView(R.id.playButtonIv),
                content
            )
        )
    }

    fun bindVideoPlayer(mContext: Context, helper: DefaultViewHolder, content: ContentBean?, parentLifecycle: Lifecycle?) =
        bindVideo(mContext, helper, content, parentLifecycle)

    /** 背景音乐条：带音乐的动态显示，播放中时动画转起来。 */
    fun bindBgMusic(mContext: Context, helper: DefaultViewHolder, content: ContentBean?) {
        val music = content?.music
        helper.getView<View>(R.id.bgMusicLl)?.let {
            // A null music hides the strip and clears contentDescription; otherwise the
            // description carries the music name.
            it.visibility = if (music == null) View.GONE else View.VISIBLE
            it.contentDescription = music?.name
        }
    }

    // ---------------------------------------------------------------- 房间卡片

    fun setRoomPag(mContext: Context, helper: DefaultViewHolder, playStatus: Int) {
        helper.getView<View>(R.id.bgRoomPag)?.visibility = if (playStatus == 1) View.VISIBLE else View.GONE
    }

    fun bindRoomPag(mContext: Context, helper: DefaultViewHolder, playStatus: Int) = setRoomPag(mContext, helper, playStatus)

    fun bindBarrage(mContext: Context, helper: DefaultViewHolder, list: List<*>?) {
        // Any non-empty list shows the barrage view; the items themselves are not bound here.
        helper.getView<View>(R.id.barrageView)?.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // ---------------------------------------------------------------- 局部刷新

    /**
     * notifyItemChanged 的 payload（AppConstants.NOTIFY_*）只重绑对应的部分。
     */
    fun updatePayloads(
        mContext: Context,
        helper: DefaultViewHolder,
        item: TrendDetailBean,
        position: Int,
        payloads: List<Any>,
        parentLifecycle: Lifecycle? = null
    ) {
        val content = item.content
        // Payloads are handled in list order, and each one rebinds only its part. They are matched
        // as strings, so unknown or non-String payloads fall through the when and do nothing.
        payloads.forEach { payload ->
            when (payload) {
                "NOTIFY_PRAISE", "NOTIFY_PRAISE_DETAILS" -> bindDetailState(mContext, helper, item)
                "NOTIFY_COMMENT" -> bindCommentCount(mContext, helper, content)
                "NOTIFY_TREND_FOLLOW" -> bindFollow(helper, item.author)
                "NOTIFY_FAST_COMMENT_POP_STATUS" -> bindFastComment(mContext, helper, item.fast_comment, position)
                "NOTIFY_PLAY_HI_ANIMATION", "NOTIFY_PAUSE_HI_ANIMATION" -> bindBottomHiIcon(mContext, helper, item)
                "NOTIFY_TREND_MUSIC_VOICE", "NOTIFY_TREND_STRIP_AI_MUSIC", "NOTIFY_TREND_VOICE" -> {
                    // A null content reads as playStatus 0: paused icon, animation hidden and
                    // cover rotation reset.
                    setPlayState(mContext, helper, content?.playStatus == 1)
                    setPlayButtonVisible(helper, content?.playStatus ?: 0)
                    rotateMusicAvatar(helper, content?.playStatus ?: 0)
                }
                "NOTIFY_TREND_MUSIC_VOICE_PROGRESS" -> setIVPagStatus(helper, content, 0L)
                "NOTIFY_PROGRESS_VIEW_STATUS" -> {
                    // Hides or shows the bar and its time label together, based on isHideProgress.
                    setProgressVisible(helper, content?.isHideProgress ?: false)
                    setProgressNumVisible(helper, content?.isHideProgress ?: false)
                }
                "NOTIFY_TREND_MUSIC_VIDEO" -> {
                    // The play icon is updated before bindVideo, which either starts playback or
                    // only shows the cover.
                    setPlayState(mContext, helper, content?.playStatus == 1)
                    bindVideo(mContext, helper, content, parentLifecycle)
                }
                "NOTIFY_TREND_BG_MUSIC" -> bindBgMusic(mContext, helper, content)
            }
        }
    }

    /**
     * Forwards with no lifecycle, so a NOTIFY_TREND_MUSIC_VIDEO payload passes a null
     * parentLifecycle to the video manager.
     */
    fun bindPayloads(mContext: Context, helper: DefaultViewHolder, item: TrendDetailBean, position: Int, payloads: List<Any>) =
        updatePayloads(mContext, helper, item, position, payloads)
}
