/*
 * Binds the rooms shown at the top of the voice-room list and picks the item layout from listType.
 * Types 1 and 2 use the hot-song layouts and count as hot-song; any other value uses the plain
 * list layout. Each bind places the room by adapter position into a left, middle or right column
 * and loads the cover, lock, badge, frame and animations. It then tags the card's analytics layout
 * with an event, a page and JSON extras. The adapter also serves as the Lottie failure listener
 * for the tag animation.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.SingAnimationHolder
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.util.ImageBindingUtils
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageEngine
import app.lottie.LottieHelper
import app.util.JsonParams
import app.animation4.AvatarUrlUtils
import app.common.util.LottieViewHelper

/**
 * 语音房 - 顶部房间列表 适配器
 */
class LantaRenTopListAdapter(data: List<LantaRenListBean>, val listType: Int) :
    BaseQuickAdapter<LantaRenListBean, DefaultViewHolder>(
        when (listType) {
            /**
             * The layout is fixed at construction, so a different listType needs a new adapter.
             */
            1 -> R.layout.item_voice_room_top_hot_song
            2 -> R.layout.item_voice_room_top_hot_song2
            else -> R.layout.item_voice_room_top_list
        }, data
    ),
    LottieListener<Throwable> {
    // Cycled by position in the hot-song layouts: position 4 gets index 4 % 3 = 1, the second
    // background.
    private val backgrounds = arrayListOf(R.drawable.shape_hot_song_room_bg1, R.drawable.shape_hot_song_room_bg2, R.drawable.shape_hot_song_room_bg3)

    override fun convert(helper: DefaultViewHolder, item: LantaRenListBean) {
        val analyticLayout = helper.getView<ETADLayout>(R.id.ad_layout)
        val roomNameTv = helper.getView<TextView>(R.id.tv_room_name)
        val coverIm = helper.getView<NetImageView>(R.id.iv_room_cover)
        val lockIv = helper.getView<View>(R.id.lock_iv)
        val songLayout = helper.getView<LottieAnimationView>(R.id.room_list_ing_lottie)
        val songLottie = helper.getView<LottieAnimationView>(R.id.lottie_view)
        val pkLottie = helper.getView<LottieAnimationView>(R.id.voice_room_pk_lott)
        val rootView = helper.getView<ConstraintLayout>(R.id.cs_root)
        val tvCountIv = helper.getView<ImageView>(R.id.home_room_onlookers_txt)

        var roomType = false
        var position = helper.adapterPosition
        var site = ""
        if (isHotSong()) {
            helper.itemView.apply {
                setBackgroundResource(backgrounds[position % backgrounds.size])
            }
            // Only positions 0 to 2 get a column name; any later position keeps an empty site in
            // the analytics extras.
            when (position) {
                0 -> {
                    site = "left"
                }

                1 -> {
                    site = "middle"
                }

                2 -> {
                    site = "right"
                }
            }
        } else {
            helper.itemView.apply {
                setBackgroundResource(0)
            }
            // In the plain layout the outer columns get wider side padding and two-line names,
            // while the middle column gets a one-line name and the wider badge limit (72 dp
            // against 48 dp on the left).
            when (position) {
                0 -> {
                    site = "left"
                    rootView.setPadding(UiUtils.dp2px(15), UiUtils.dp2px(15), UiUtils.dp2px(10), 0)
                    roomNameTv.maxLines = 2
                    tvCountIv.maxWidth = UiUtils.dp2px(48)
                }

                1 -> {
                    site = "middle"
                    rootView.setPadding(0, UiUtils.dp2px(5), 0, 0)
                    roomNameTv.maxLines = 1
                    tvCountIv.maxWidth = UiUtils.dp2px(72)
                }

                2 -> {
                    site = "right"
                    rootView.setPadding(UiUtils.dp2px(10), UiUtils.dp2px(15), UiUtils.dp2px(15), 0)
                    roomNameTv.maxLines = 2
                }
            }
        }
        roomNameTv.text = item.name
        // The cover is requested at half the screen width; for a 1080 px screen that is 540 px.
        val size = mContext.resources.displayMetrics.widthPixels / 2
        ImageLoader.getInstance().loadImage(mContext, coverIm, AvatarUrlUtils.resize(item.cover, size))
        lockIv.visibility = if (!item.password.isNullOrEmpty()) View.VISIBLE else View.GONE

        // roomType ends up true when listType is 2 or when the room has no corner badge URL, and
        // then room_list_ing_lottie is shown. A listType 2 badge comes from item.icon instead of
        // the dress-up details.
        if (listType == 2) {
            ImageEngine.getInstance().loadImageWithOptions(
                mContext,
                tvCountIv,
                item.icon,
                ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            roomType = true
        } else {
            if (tvCountIv != null) {
                val heatImgUrl = item.dress_up_details?.right_up_corner_url
                if (heatImgUrl.isNullOrEmpty()) {
                    // Background and visibility are reset because the view may be recycled from a
                    // room that had a badge.
                    tvCountIv.setBackgroundResource(0)
                    tvCountIv.visibility = View.GONE
                    roomType = true
                } else {
                    ImageLoader.getInstance().loadImageWithOptions(
                        tvCountIv.context,
                        tvCountIv,
                        heatImgUrl,
                        ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                    tvCountIv.visibility = View.VISIBLE
                }
            }
        }
        // 语聊房边框
        helper.getView<ImageView>(R.id.room_frame_iv)?.let {
            val frameUrl = item.dress_up_details?.frame_url
            val vis: Int
            if (TextUtils.isEmpty(frameUrl)) {
                it.setImageResource(0)
                vis = View.GONE
            } else {
                // Animated frame URLs go through the animated binder; all others go through the
                // plain image loader.
                if (UiUtils.isAnimatedUrl(frameUrl)) {
                    ImageBindingUtils.bindAnimatedImage(it, frameUrl)
                } else {
                    ImageLoader.getInstance().loadImage(mContext, it, frameUrl)
                }
                vis = View.VISIBLE
            }
            it.visibility = vis
        }

        songLayout.visibility = if (roomType) View.VISIBLE else View.GONE
        // Only has_red_packet equal to 1 shows the red-packet animation; any other value hides it
        // and stops a running animation.
        if (item.has_red_packet == 1) {
            songLottie.visibility = View.VISIBLE
            LottieHelper.loadOnlineLottie(songLottie, SingAnimationHolder.SingAnimationUrls.lantaRenListRedPacket)
        } else {
            songLottie.visibility = View.GONE
            songLottie.cancelAnimation()
        }

        if (item.room_tag_image.isNullOrEmpty()) {
            pkLottie.visibility = View.GONE
            pkLottie.cancelAnimation()
        } else {
            pkLottie.visibility = View.VISIBLE
            // Load failures of the tag animation reach onResult, which does nothing, so they are
            // swallowed here.
            pkLottie.setFailureListener(this)
            LottieViewHelper.bindAnimationUrl(pkLottie, item.room_tag_image)
            pkLottie.playAnimation()
        }

        // Built for every list type but discarded for listType 2.
        var params = JsonParams().apply {
            put("room_id", item.voice_room_id)
            put("site", site)
            put("pos", position)
            put("room_type", item.room_type)
        }.json.toString()

        // The defaults match the else branch: event -115 on page 21.
        var event = -115
        var page = 0

        when (listType) {
            1 -> {
                event = -8011
                page = 26
            }

            2 -> {
                event = -10000
                page = 21
                params = ""
            }

            else -> {
                page = 21
                event = -115
            }
        }

        analyticLayout.setAdEvent(event, page, 0)

        // Skipped when params was cleared, so listType 2 cards carry no extra data.
        if (params.isNotEmpty()) analyticLayout.setExtraData("", "", params)

        // Click and long click on the whole card go to the adapter's child listeners.
        helper.addOnClickListener(R.id.ad_layout)
        helper.addOnLongClickListener(R.id.ad_layout)
    }

    fun isHotSong() = listType == 1 || listType == 2

    override fun onResult(e: Throwable?) {}
}
