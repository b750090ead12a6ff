/*
 * Binds each CardBean to one row of a RecyclerView. convert runs the full bind: background,
 * avatar, voice row, name and age, tags, media strip and room banner, then the voice animation,
 * child-click registration, playback state and tracking data. Rows are recycled, so every binder
 * resets whatever an earlier item may have set, by clearing images, removing tag views or emptying
 * the nested media adapter. A payload bind with "notify_funny_voice" reruns only updateVoiceState,
 * so a playback toggle avoids a full rebind. Frame backgrounds load asynchronously, and a view tag
 * drops results that arrive for an item the row no longer shows.
 */
package cn.lannenia.peanut.module.home.funny.compoment.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.MediaItemBean
import app.util.JsonParams
import app.util.SystemUtils
import app.ui.binding.UserTagBinding
import app.animation4.ImageLoader as BitmapLoader
import cn.ralvitor.image.ImageLoader as ImageEngine
import ninepatch.NinePatchHelper
import app.keys2.RouteArgs
import app.route.RouteUtil
import textutil.StringNumberUtils
import app.home.funny.setViewVisibility

/**
 * 趣玩 V2 卡片列表适配器。
 *
 * 将 [CardBean] 数据渲染到 funny_item_user_v2 布局，包含：
 * 头像、语音、用户信息、媒体列表、房间信息等。
 *
 * 支持 payload 局部刷新 (notify_funny_voice)，避免整行重绑。
 */
@SuppressLint("SetTextI18n")
class FunnyFeedV2Adapter(funnyList: ArrayList<CardBean>) :
    BaseQuickAdapter<CardBean, DefaultViewHolder>(R.layout.funny_item_user_v2, funnyList) {
    /** 蓝色，适用于男性用户 */
    private val blueColor = Color.parseColor("#5897FC")
    /** 粉色，适用于女性用户 */
    private val pinkColor = Color.parseColor("#FF4EA1")

    /**
     * 绑定卡片全部数据。
     *
     * 以分量绑定方式填入：背景 / 头像 / 语音 / 性别 / 推荐词 / 声音图标 / 星座标签 / 媒体 / 房间
     */
    private fun bindCardContent(holder: DefaultViewHolder, bean: CardBean) {
        // Order matters at the end: bindMediaList is evaluated as an argument before bindRoomInfo
        // runs, and its Boolean result decides whether the room banner is hidden.
        bindCardBackground(holder, bean)
        bindAvatarImage(holder, bean)
        bindVoiceRow(holder, bean)
        bindUserNameAndGender(holder, bean)
        bindMakeFriendText(holder, bean)
        bindSoundIcon(holder, bean)
        bindConstellationTags(holder, bean)
        bindTagIcon(holder, bean)
        bindRoomInfo(holder, bean, bindMediaList(holder, bean))
    }

    /**
     * 背景绑定。
     *
     * 优先匹配推荐卡片的 frame 主题相框背景，
     * 无 frame 时根据房间 type 选择 game / song / normal 背景图。
     */
    private fun bindCardBackground(holder: DefaultViewHolder, bean: CardBean) {
        val frame = bean.recommendCardBean?.frame
        if (!frame.isNullOrEmpty()) {
            // 有主题背景：使用 9-patch 动态加载
            holder.itemView.setBackgroundResource(0)
            loadFrameBackground(bean.recommendCardBean?.frame.orEmpty(),
                holder.getView(R.id.funnyRootCl))
        } else {
            // 无主题背景：按房间类型选择系统默认背景
            val bgResId = when (bean.current_room?.type) {
                "GAME" -> R.drawable.funny_item_bg_game
                "SONG" -> R.drawable.funny_item_bg_song
                else -> R.drawable.funny_item_bg_normal
            }
            holder.itemView.setBackgroundResource(bgResId)
            // Clearing the tag makes any frame load still pending for this recycled row fail its
            // tag check in loadFrameBackground, so it cannot overwrite the default background set
            // next.
            holder.getView<View>(R.id.funnyRootCl).setTag(R.id.funnyRootCl, null)
            holder.setBackgroundRes(R.id.funnyRootCl, bgResId)
        }
    }

    /** 用户头像 */
    private fun bindAvatarImage(holder: DefaultViewHolder, bean: CardBean) {
        holder.getView<RoundedImageView>(R.id.funnyUserAvatarIv).run {
            // Uses the same colour resource for both image options, and CENTER_CROP fills the
            // rounded avatar.
            ImageLoader.getInstance().loadInto(context, this, bean.avatar,
                ImageEngine.ImageOptions(
                    R.color.black_20,
                    R.color.black_20,
                    ImageView.ScaleType.CENTER_CROP
                )
            )
        }
    }

    /**
     * 语音行绑定。
     *
     * 有 voice_url 且时长 > 0 时展示为播放条，否则隐藏。
     */
    private fun bindVoiceRow(holder: DefaultViewHolder, bean: CardBean) {
        // Both conditions must hold: a non-empty URL and a duration that parses to more than zero.
        // For example "0" or an unparsable value falls back to 0L and hides the row.
        holder.getView<ViewGroup>(R.id.funnyVoiceLl).visibility =
            if (!TextUtils.isEmpty(bean.voice_url) &&
                (bean.voice_duration?.let { StringNumberUtils.parseLong(it) } ?: 0L) > 0L
            ) {
                // Shows the raw duration value with a double-prime mark, e.g. "15" becomes "15″".
                // updateVoiceState later overwrites this text during the same bind.
                holder.setText(R.id.funnyVoiceTimerTxt,
                    bean.voice_duration.toString() + "″")
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /** 用户昵称 + 年龄标签，性别影响颜色与左边图标 */
    private fun bindUserNameAndGender(holder: DefaultViewHolder, bean: CardBean) {
        holder.setText(R.id.userNikeNameTxt, bean.nick_name)
        holder.getView<TextView>(R.id.sexTv).apply {
            // The age is drawn inside the gender pill. Text, left icon, icon tint and a
            // translucent background tint all follow isFemale, so every one of them must be reset
            // on each bind of a recycled row.
            text = bean.age.toString()
            setTextColor(if (isFemale(bean)) pinkColor else blueColor)
            setCompoundDrawablesWithIntrinsicBounds(
                if (isFemale(bean)) R.drawable.icon_funny_girl else R.drawable.icon_funny_boy, 0, 0,
                0
            )
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(
                if (isFemale(bean)) pinkColor else blueColor))
            backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    if (isFemale(bean)) "#44FF4EA1" else "#445897FC"
                )
            )
        }
    }

    /** 推荐词，走马灯效果 */
    private fun bindMakeFriendText(holder: DefaultViewHolder, bean: CardBean) {
        holder.getView<TextView>(R.id.funnyMakeFriendTxt).apply {
            text = bean.card_content.toString()
            // A TextView set to marquee only scrolls while it is selected.
            isSelected = true
        }
    }

    /** 声音图标（sound_ray 缩略图） */
    private fun bindSoundIcon(holder: DefaultViewHolder, bean: CardBean) {
        val soundIconIv = holder.getView<ImageView>(R.id.soundIconIv)
        // Guards against the layout not having this view. The icon loads whether or not sound_ray
        // is present.
        if (soundIconIv != null) {
            ImageLoader.getInstance().loadBasic(mContext, soundIconIv, bean.sound_ray?.thumb_icon)
        }
    }

    /**
     * 星座 / 兴趣标签列表。
     *
     * 数据来源：sound_ray 标签、星座、card_tags 标签组。
     * 先清空旧标签再依次添加。
     */
    private fun bindConstellationTags(holder: DefaultViewHolder, bean: CardBean) {
        val viewGroup = holder.getView<ViewGroup>(R.id.funnyUserTag)
        // Tag views are rebuilt from scratch on every bind, so the old ones must go first, or a
        // recycled row would add its tags on top of the previous item's.
        if (viewGroup.childCount > 0) {
            viewGroup.removeAllViews()
        }

        // 标签 a：sound_ray
        val thumbIcon = bean.sound_ray?.thumb_icon
        // The sound_ray image is added first with a fixed 47×20 dp size, so it always leads the
        // tag row when present.
        if (!thumbIcon.isNullOrEmpty()) {
            val imageView = NetImageView(mContext)
            viewGroup.addView(imageView,
                ViewGroup.LayoutParams(UiUtils.dp2px(47), UiUtils.dp2px(20)))
            ImageLoader.getInstance().loadBasic(mContext,
                imageView,
                thumbIcon)
        }
        // 标签 b：星座
        val userConstellation = bean.user_constellation
        if (!userConstellation.isNullOrEmpty()) {
            // Each text tag inflates its own UserTagBinding and adds only its TextView, sized as
            // wrap-content width and match-parent height.
            val userTagBinding = UserTagBinding.inflate(LayoutInflater.from(viewGroup.context))
            userTagBinding.textView.text = bean.user_constellation
            viewGroup.addView(userTagBinding.textView, ViewGroup.LayoutParams(-2, -1))
        }
        // 标签 c：card_tags 标签组
        bean.card_tags?.let { tags ->
            for (tag in tags) {
                val binding = UserTagBinding.inflate(LayoutInflater.from(viewGroup.context))
                binding.textView.text = tag.tag_name
                viewGroup.addView(binding.textView, ViewGroup.LayoutParams(-2, -1))
            }
        }
    }

    /**
     * 标签图标。
     *
     * 优先使用推荐卡片的 tag 图标，其次房间 tag 图标，
     * 非离线时显示在线状态图标，否则隐藏。
     */
    private fun bindTagIcon(holder: DefaultViewHolder, bean: CardBean) {
        val tagIcon = holder.getView<ImageView>(R.id.tagIv)
        // The recommend-card icon takes priority. When it is shown, the room tag and online-icon
        // checks are skipped.
        if (bindRecommendTag(bean, holder)) {
            tagIcon.visibility = View.VISIBLE
            return
        }
        val tagUrl = bean.current_room?.tag_url
        // The second choice is the room's tag image, loaded with FIT_CENTER and no placeholder or
        // error resource.
        if (!tagUrl.isNullOrEmpty()) {
            tagIcon.setViewVisibility(View.VISIBLE)
                .loadInto(mContext, tagIcon, tagUrl,
                    ImageEngine.ImageOptions(0,
                        0,
                        ImageView.ScaleType.FIT_CENTER))
        } else if (!TextUtils.equals("OFFLINE", bean.status)) {
            // When the user is not "OFFLINE" and has no room tag, the view is shown and the local
            // online drawable set just after gives the final image.
            tagIcon.setViewVisibility(View.VISIBLE)
                .loadInto(mContext, tagIcon, tagUrl,
                    ImageEngine.ImageOptions(0,
                        0,
                        ImageView.ScaleType.FIT_CENTER))
            tagIcon.setImageResource(R.drawable.funny_icon_online_v2)
        } else {
            // For offline users without tags, the icon is hidden and its pending load cleared, so
            // a recycled row does not keep an old image.
            tagIcon.setViewVisibility(View.GONE)
                .clearView(mContext, tagIcon)
        }
    }

    /** 推荐卡片角标：有图标时加载角标与推荐头像，返回是否展示 */
    fun bindRecommendTag(bean: CardBean, holder: DefaultViewHolder): Boolean {
        // The result is true only for a non-empty icon. bindTagIcon uses it to decide whether to
        // show tagIv.
        val icon = bean.recommendCardBean?.icon
        val isEmpty = icon.isNullOrEmpty()
        val isVisible = !isEmpty
        if (!isEmpty) {
            ImageLoader.getInstance().loadInto(mContext, holder.getView(R.id.tagIv), icon,
                ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            ImageLoader.getInstance()
                .loadBasic(mContext, holder.getView(R.id.rm_avatar_img), bean.recommendCardBean?.avatar)
        }
        // With BaseQuickAdapter's setGone, true means visible, so the recommender avatar and crown
        // show only together with the recommend icon and are hidden otherwise.
        holder.setGone(R.id.rm_avatar_img, isVisible)
            .setGone(R.id.tab_king_img, isVisible)
        return isVisible
    }

    /** 判断性别是否为女性 */
    fun isFemale(bean: CardBean): Boolean = bean.sex == 0

    /** 绑定声音动画 resource（按性别切换动画文件） */
    private fun bindVoiceAnimation(holder: DefaultViewHolder, bean: CardBean) {
        val lottieView = holder.getView<LottieAnimationView>(R.id.funnyVoiceLottieView)
        // Only sets the animation file. Starting and stopping it is left to updateVoiceState,
        // which runs after this in convert.
        lottieView.setAnimation(
            if (isFemale(bean)) {
                "sound_wave_s_girl.json"
            } else {
                "sound_wave_s_boy.json"
            }
        )
        holder.getView<TextView>(R.id.funnyVoiceTimerTxt)
            .setTextColor(if (bean.sex == 0) pinkColor else blueColor)
    }

    /**
     * updateVoiceState must run after bindCardContent and bindVoiceAnimation, because it
     * overwrites the timer text and drives the animation those set up.
     */
    override fun convert(helper: DefaultViewHolder, item: CardBean) {
        bindCardContent(helper, item)
        bindVoiceAnimation(helper, item)
        addClickListeners(helper)
        updateVoiceState(helper, item)
        bindEtadLayout(helper, item)
    }

    /**
     * 局部刷新：仅更新播放/暂停状态相关视图。
     *
     * payload="notify_funny_voice" — 播放/暂停切换时仅更新 Lottie 动画 + 图标 + 时长显示，
     * 避免整行重绘。
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: CardBean,
        payloads: List<Any>) {
        // Only the "notify_funny_voice" payload is acted on. Any other payload leaves the row as
        // bound before.
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            if (payload == "notify_funny_voice") {
                updateVoiceState(helper, item)
            }
        }
    }

    /**
     * 播放/暂停状态更新。
     *
     * 切换播放/暂停图标、语音时长文字（播放中显示当前时长，否则显示总时长）、启停 Lottie 动画。
     */
    private fun updateVoiceState(helper: DefaultViewHolder, item: CardBean) {
        // The Elvis operator applies only to the else branch. A playing item shows
        // currentDuration, and an idle one shows voice_duration or 0 when that is null.
        val voice_duration = if (item.isPlaying) item.currentDuration else item.voice_duration ?: 0
        val playIconIv = helper.getView<ImageView>(R.id.playIconIv)
        // Four icons: the play image when idle and the pause image when playing, each in a girl or
        // boy variant chosen by sex == 0.
        playIconIv.setImageResource(when {
            !item.isPlaying && item.sex == 0 -> R.drawable.icon_jy_play_on_girl
            !item.isPlaying -> R.drawable.icon_jy_play_on_boy
            item.sex == 0 -> R.drawable.icon_jy_play_off_girl
            else -> R.drawable.icon_jy_play_off_boy
        })
        helper.setText(R.id.funnyVoiceTimerTxt, voice_duration.toString() + "″")
        val airLottieView = helper.getView<LottieAnimationView>(R.id.funnyVoiceLottieView)
        // Set on every call so the wave loops for as long as playback lasts.
        airLottieView.repeatCount = ValueAnimator.INFINITE
        if (item.isPlaying) {
            // Checking isAnimating avoids restarting the wave from the beginning when the same
            // state is bound twice.
            if (!airLottieView.isAnimating) {
                airLottieView.playAnimation()
            }
        } else if (airLottieView.isAnimating) {
            // Progress is set before cancelling, so the stopped wave rests on a fixed frame
            // instead of wherever it stopped.
            airLottieView.progress = 0.1f
            airLottieView.cancelAnimation()
        }
    }

    /** 绑定 ETAD 埋点 */
    private fun bindEtadLayout(helper: DefaultViewHolder, item: CardBean) {
        val etadLayout: ETADLayout = helper.getView(R.id.etadLayout)
        val params = JsonParams()
        // The extras JSON records the user id and whether voice_room_id is non-empty.
        params.put("u_id", item.uid)
        params.put("isLive", !TextUtils.isEmpty(item.voice_room_id))
        val extras = params.params.toString()
        etadLayout.setAdEventData(-215L, 26, 0)
        etadLayout.setEventArgs("", "", extras)
    }

    /** 添加按钮点击监听：语音播放、播放我 */
    private fun addClickListeners(helper: DefaultViewHolder) {
        // Registered child clicks are delivered through the adapter's item-child click listener,
        // where the caller tells the voice row and the play-me icon apart by view id.
        helper.addOnClickListener(R.id.funnyVoiceLl)
            .addOnClickListener(R.id.funnyPlayMeIv)
    }

    /** 是否渲染媒体列表（优先高光贴，其次媒体 URL 列表），否则隐藏 */
    fun bindMediaList(helper: DefaultViewHolder, item: CardBean): Boolean {
        val rvMedia = helper.getView<RecyclerView>(R.id.mediaRv)
        val mediaParent = helper.getView<ViewGroup>(R.id.mediaParentView)
        // Shown if there is a highlight post or at least one media URL. Either alone is enough.
        if (!item.media_urls.isNullOrEmpty() || null != item.highlight_post) {
            val contentList = ArrayList<Any>()
            // The highlight post is always added first, ahead of the URLs. The click listener's
            // index arithmetic relies on that order.
            item.highlight_post?.let {
                contentList.add(it)
            }
            item.media_urls?.let {
                if (it.isNotEmpty()) {
                    contentList.addAll(it)
                }
            }
            mediaParent.visibility = View.VISIBLE
            var realAdapter = rvMedia.adapter
            // The nested adapter and its 8-unit item decoration are created only once per
            // RecyclerView. Rebinding a recycled row reuses them, so decorations are not stacked.
            if (realAdapter == null) {
                realAdapter = FeedMediasAdapter()
                realAdapter.setOnItemClickListener(itemClickListener)
                rvMedia.adapter = realAdapter
                rvMedia.addItemDecoration(
                    UiUtils.createItemDecoration(mContext,
                        8)
                )
            }
            // Resets the horizontal scroll that a recycled row may have kept from the previous
            // item.
            rvMedia.scrollToPosition(0)
            with(realAdapter as FeedMediasAdapter) {
                // 统计当前数据中非 String（高光贴）项的数量
                val mediaType =
                    contentList.count { it !is String }
                setMediaType(mediaType)
                setNewData(contentList)
            }
            return true
        } else {
            mediaParent.visibility = View.GONE
            val adapter = rvMedia.adapter
            if (adapter is BaseQuickAdapter<*, *>) {
                // Empties the reused nested adapter so a hidden strip does not hold the previous
                // item's media.
                adapter.setNewData(null)
            }
            return false
        }
    }

    /**
     * 房间信息：底部横幅背景 + 游戏/歌曲/普通图标 + 描述文字。
     *
     * @param hiddenByMediaList 媒体列表可见时默认隐藏房间信息
     */
    fun bindRoomInfo(helper: DefaultViewHolder, item: CardBean,
        hiddenByMediaList: Boolean) {
        val roomInfoFl = helper.getView<ViewGroup>(R.id.roomInfoFl)
        val bottomImage = helper.getView<ImageView>(R.id.gameBgView)
        val gameIconIv = helper.getView<ImageView>(R.id.gameIconIv)
        val playMeIv = helper.getView<ImageView>(R.id.funnyPlayMeIv)
        val gameContentTv = helper.getView<TextView>(R.id.gameContentTv)
        val musicCoverFl = helper.getView<View>(R.id.musicCoverFl)
        val musicCoverIv = helper.getView<ImageView>(R.id.musicCoverIv)
        // The banner is hidden when the media strip is showing, when there is no room, or when the
        // room type is "NORMAL". All of its images and text are then reset for recycling.
        if (hiddenByMediaList || null == item.current_room || item.current_room?.type == "NORMAL") {
            roomInfoFl.visibility = View.GONE
            ImageLoader.getInstance().clearView(mContext, bottomImage)
            ImageLoader.getInstance().clearView(mContext, gameIconIv)
            ImageLoader.getInstance().clearView(mContext, musicCoverIv)
            playMeIv.setImageResource(0)
            gameContentTv.text = ""
        } else {
            roomInfoFl.visibility = View.VISIBLE
            var imageResourceId: Int
            ImageLoader.getInstance()
                .loadBasic(mContext, bottomImage, item.current_room?.bottom_bg_img)
            // "GAME" and any other non-NORMAL type use gameIconIv, and "SONG" uses the music
            // cover. The image view not used is cleared each time.
            when (item.current_room?.type) {
                "GAME" -> {
                    musicCoverFl.visibility = View.GONE
                    ImageLoader.getInstance().clearView(mContext, musicCoverIv)
                    ImageLoader.getInstance()
                        .loadBasic(mContext, gameIconIv, item.current_room?.bottom_icon)
                    imageResourceId = R.drawable.play_together
                }
                "SONG" -> {
                    musicCoverFl.visibility = View.VISIBLE
                    ImageLoader.getInstance().clearView(mContext, gameIconIv)
                    ImageLoader.getInstance()
                        .loadBasic(mContext, musicCoverIv, item.current_room?.bottom_icon)
                    imageResourceId = R.drawable.song_together
                }
                else -> {
                    musicCoverFl.visibility = View.GONE
                    ImageLoader.getInstance().clearView(mContext, musicCoverIv)
                    ImageLoader.getInstance()
                        .loadBasic(mContext, gameIconIv, item.current_room?.bottom_icon)
                    // Resource id 0 leaves the play-me icon without an image for room types other
                    // than GAME and SONG.
                    imageResourceId = 0
                }
            }
            playMeIv.setImageResource(imageResourceId)
            gameContentTv.text = item.current_room?.bottom_content
        }
    }

    private val itemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Only clicks from the nested media adapter are handled.
            if (adapter !is FeedMediasAdapter) return
            // Type 0 items open the media viewer. The list holds only the String URLs, and index
            // counts the non-String entries.
            if (adapter.getItemViewType(position) == 0) {
                val mediaItemList = ArrayList<MediaItemBean>()
                var index = 0
                adapter.data.forEach { media ->
                    if (media is String) {
                        mediaItemList.add(MediaItemBean(media, "", ""))
                    } else {
                        index++
                    }
                }
                if (mediaItemList.isNotEmpty()) {
                    RouteUtil.navigateTo(
                        "/setting/media_viewer",
                        RouteArgs.mediaListArgsWithDown(mediaItemList, position - index, false)
                    )
                }
            } else {
                // Any other item type is opened as a trend detail if it is a ContentBean. Anything
                // else is ignored.
                val contentBean: ContentBean? = adapter.getItem(position) as? ContentBean
                contentBean?.let {
                    RouteUtil.openTrendDetail("HIGHLIGHT_KTV", it.post_id, 0L, 0, 7)
                }
            }
        }
    }

    fun loadFrameBackground(frameUrl: String, targetView: View) {
        // The frame URL is stored on the view before loading starts. The callback compares against
        // it to detect that the row was rebound meanwhile.
        targetView.setTag(R.id.funnyRootCl, frameUrl)
        // Removes the previous background so a recycled row shows nothing until the new frame
        // arrives.
        targetView.background = null
        BitmapLoader.loadBitmapDefault(mContext, frameUrl,
            object : BitmapLoader.EmptyImageCallback<Bitmap>() {
                override fun onSuccess(resource: Bitmap?, view: View?) {
                    // The callback drops the result if the context is no longer alive.
                    if (!SystemUtils.isContextAlive(mContext)) return
                    // The callback also drops the result if the view now belongs to another frame,
                    // or to a non-frame bind that set the tag to null.
                    if (targetView.getTag(R.id.funnyRootCl) != frameUrl) return
                    val background: Drawable?
                    if (resource == null || resource.isRecycled) {
                        background = ContextCompat.getDrawable(mContext, R.drawable.funny_item_bg_normal)
                    } else {
                        // The downloaded bitmap is turned into a nine-patch: a chunk is derived
                        // from the bitmap, a matching nine-patch bitmap is built, and the chunk's
                        // bytes and padding are passed to NinePatchDrawable so the frame stretches
                        // with the row.
                        val ninePatchHelper = NinePatchHelper.create(resource)
                        val ninePatchChunk = ninePatchHelper.createChunk(resource)
                        background = NinePatchDrawable(
                            mContext.resources,
                            ninePatchHelper.buildNinePatchBitmap(mContext.resources, resource, ninePatchChunk),
                            ninePatchChunk.toBytes(),
                            ninePatchChunk.padding,
                            ""
                        )
                    }
                    targetView.background = background
                }
            }
        )
    }

}
