/*
 * Binds one voice-room feed entry into a recycled list row. It picks a background by position,
 * then fills the name, description, cover, badges, decorations, mic avatars, medals and analytics
 * arguments from the entry's room. The list calls onSafeConvert for each bind, and bindBackground
 * runs first so a row whose entry has no room still gets its position-based background. Almost
 * every optional piece is shown when present and hidden, often also cleared, when absent, because
 * a reused holder keeps whatever the previous row set. onViewRecycled cancels image loads, and
 * DrawableTextTarget places a loaded icon beside the description.
 */
package app.lantaren.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.SingAnimationHolder
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.util.ImageBindingUtils
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams
import app.util.ViewUtils
import callback.ImageLoadCallback
import cn.ralvitor.image.ImageLoader
import app.lottie.LottieHelper
import app.animation4.AvatarUrlUtils

/**
 * The scene value only feeds the analytics arguments: 1 reports "hising" and any other value
 * reports "party".
 */
class NewLantaRenListItem(val scene: Int) : SafeItemProvider<LantaRenFeedBean, DefaultViewHolder>() {
    /**
     * Paired by index with backgroundResIds. bindBackground indexes this list with position %
     * backgroundResIds.size, so both lists must keep the same length (five each) or stroke lookups
     * go out of range or skip entries.
     */
    private val strokeResIds = arrayListOf(
        R.drawable.icon_room_item_fef5fa,
        R.drawable.icon_room_item_f2f9fd,
        R.drawable.icon_room_item_fff9f0,
        R.drawable.icon_room_item_f3f2fd,
        R.drawable.icon_room_item_f1fcf2
    )
    private val backgroundResIds = arrayListOf(
        R.drawable.shape_room_item_fef5fa_r12,
        R.drawable.shape_room_item_f2f9fd_r12,
        R.drawable.shape_room_item_fff9f0_r12,
        R.drawable.shape_room_item_f3f2fd_r12,
        R.drawable.shape_room_item_f1fcf2_r12
    )

    override fun viewType() = 0

    override fun layout() = R.layout.new_item_voice_room_list

    /**
     * Looks up every view once, binds the background, then stops early with the row content hidden
     * if the entry has no room; otherwise each block below sets both branches of its view's state.
     */
    override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFeedBean, position: Int) {
        val adLayout = helper.getView<ETADLayout>(R.id.ad_layout)
        val tv_name = helper.getView<TextView>(R.id.home_room_name_txt)
        val tv_desc = helper.getView<TextView>(R.id.room_desc_tv)
        val room_cover = helper.getView<NetImageView>(R.id.home_room_avatar)
        val type_iv = helper.getView<ImageView>(R.id.iv_room_type)
        val ivPassword = helper.getView<ImageView>(R.id.lock_iv)
        val ivNew = helper.getView<LottieAnimationView>(R.id.lottie_view)
        val tagIv = helper.getView<ImageView>(R.id.room_item_pk_iv)
        val cl_recommender = helper.getView<ConstraintLayout>(R.id.super_recommend_cl)
        val iv_room_tag = helper.getView<TextView>(R.id.iv_room_tag)
        val flipper = helper.getView<ViewFlipper>(R.id.view_flipper)
        val lottieHotView = helper.getView<View>(R.id.room_lottie_view)
        val vBackground = helper.getView<View>(R.id.rv_bg_view)
        val ivAnchor = helper.getView<RoundedImageView>(R.id.excellent_anchor_iv)
        val avatarRecyclerView = helper.getView<RecyclerView>(R.id.home_room_avatar_list)
        val riv_union_level = helper.getView<RoundedImageView>(R.id.union_level_iv)
        val room_soaring_iv = helper.getView<ImageView>(R.id.union_sort_iv)

        // Runs before the room null check so the stroke and background are reset even for rows
        // that show no content.
        bindBackground(position, data, helper)

        // With no room, the row content is hidden and binding stops here.
        val room = data.room ?: run {
            adLayout.visibility = View.GONE
            return
        }
        adLayout.visibility = View.VISIBLE
        tv_name.text = room.name
        tv_desc.text = room.room_desc
        // Only a heat of exactly 0f hides the hot animation; any other value, negatives included,
        // shows it.
        lottieHotView.visibility = if (room.heat == 0f) View.GONE else View.VISIBLE
        // An empty icon clears the compound drawables so a reused row does not keep the previous
        // room's icon; otherwise the icon is loaded asynchronously and DrawableTextTarget attaches
        // it when ready.
        if (room.room_desc_icon.isNullOrEmpty()) {
            tv_desc.setCompoundDrawables(null, null, null, null)
        } else {
            ImageLoaderProvider.instance().preload2(tv_desc.context, room.room_desc_icon, ImageLoader.ImageOptions(0, 0), DrawableTextTarget(tv_desc))
        }
        // This view is looked up with a null-safe call, so the block is skipped when the layout
        // has no such view.
        helper.getView<ImageView>(R.id.familyIconIv)?.let { iv ->
            val fb = room.family_badge
            if (fb != null) {
                ImageLoaderProvider.instance().loadInto(iv.context, iv, fb.badge_img, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                iv.visibility = View.VISIBLE
            } else {
                iv.visibility = View.GONE
                iv.setImageResource(0)
            }
        }
        val options = ImageLoader.ImageOptions(R.drawable.cover_holder, R.drawable.cover_holder)
        // The cover URL is requested for an 80dp size, with cover_holder shown while loading and
        // on failure.
        ImageLoaderProvider.instance().loadInto(mContext, room_cover, AvatarUrlUtils.getAvatarUrl(room.cover, UiUtils.dpToPx(80)), options)
        if (room.icon.isNullOrEmpty()) {
            type_iv.visibility = View.GONE
            type_iv.setImageResource(0)
        } else {
            type_iv.visibility = View.VISIBLE
            ImageLoaderProvider.instance().loadInto(mContext, type_iv, room.icon, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }

        // The corner image comes from the dress-up details; a missing details object or empty URL
        // hides the view and drops its image.
        helper.getView<ImageView>(R.id.home_room_onlookers_txt)?.let { iv ->
            val roomCountUrl = room.dress_up_details?.right_up_corner_url
            if (roomCountUrl.isNullOrEmpty()) {
                iv.setImageResource(0)
                iv.visibility = View.GONE
            } else {
                ImageLoaderProvider.instance().loadInto(iv.context, iv, roomCountUrl, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                iv.visibility = View.VISIBLE
            }
        }
        helper.getView<ImageView>(R.id.room_frame_iv)?.let { iv ->
            val framUrl = room.dress_up_details?.frame_long_url
            if (TextUtils.isEmpty(framUrl)) {
                iv.setImageResource(0)
                iv.visibility = View.GONE
            } else {
                // Frames with an animated URL go through ImageBindingUtils.loadAnimated; static
                // frames are stretched with FIT_XY to fill the view.
                if (UiUtils.isAnimatedUrl(framUrl)) {
                    ImageBindingUtils.loadAnimated(iv, framUrl)
                } else {
                    ImageLoaderProvider.instance().loadInto(mContext, iv, framUrl, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_XY))
                }
                iv.visibility = View.VISIBLE
            }
        }

        ivPassword.visibility = if (room.password.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only has_red_packet == 1 plays the red-packet Lottie; any other value hides it and
        // cancels the animation so a hidden reused view does not keep running it.
        if (room.has_red_packet == 1) {
            ivNew.visibility = View.VISIBLE
            LottieHelper.loadOnlineLottie(ivNew, SingAnimationHolder.SingAnimationUrls.lantaRenListRedPacket)
        } else {
            ivNew.visibility = View.GONE
            ivNew.cancelAnimation()
        }

        if (!room.room_tag_image.isNullOrEmpty()) {
            tagIv.visibility = View.VISIBLE
            ImageLoaderProvider.instance().loadInto(mContext, tagIv, room.room_tag_image, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        } else {
            tagIv.visibility = View.GONE
        }

        val dressUp = room.dress_up_details
        // A non-empty base_rgb sets both name and description color through
        // CommonUtils2.parseColorOrZero; otherwise both fall back to the color_333333 resource, so
        // a reused row never keeps the previous room's tint.
        if (!TextUtils.isEmpty(dressUp?.base_rgb)) {
            val textColor = CommonUtils2.parseColorOrZero(dressUp?.base_rgb)
            tv_name.setTextColor(textColor)
            tv_desc.setTextColor(textColor)
        } else {
            val textColor = ContextCompat.getColor(mContext, cn.dorlalin.rtc.R.color.color_333333)
            tv_name.setTextColor(textColor)
            tv_desc.setTextColor(textColor)
        }


        //标签
        if (!TextUtils.isEmpty(room.tag)) {
            iv_room_tag.visibility = View.VISIBLE
            iv_room_tag.text = room.tag
        } else {
            iv_room_tag.visibility = View.GONE
            iv_room_tag.text = ""
        }


        // The recommender block is shown whenever a recommender object exists; a null avatar is
        // passed as an empty string.
        if (room.recommender != null) {
            cl_recommender.visibility = View.VISIBLE
            val userAvatarIv = helper.getView<RoundedImageView>(R.id.super_user_avatar_iv)
            ImageLoaderProvider.instance().loadBasic(mContext, userAvatarIv, room.recommender.avatar
                ?: "")
        } else {
            cl_recommender.visibility = View.GONE
        }

        val layoutManager = avatarRecyclerView.layoutManager
        val linearLayoutManager = if (layoutManager is LinearLayoutManager) layoutManager else null
        // With recycle-on-detach enabled, the inner avatar list hands its child views back to its
        // pool when it is detached from the window.
        linearLayoutManager?.setRecycleChildrenOnDetach(true)
        if (room.mike_avatars.isNullOrEmpty()) {
            avatarRecyclerView.visibility = View.GONE
            vBackground.visibility = View.GONE
            ivAnchor.visibility = View.GONE
        } else {
            avatarRecyclerView.visibility = View.VISIBLE
            // A fresh adapter is set on every bind with no mic avatars flag set, replacing
            // whatever the previous room left.
            avatarRecyclerView.adapter = MakeFriendsRoomAvatarsAdapter(room.mike_avatars, false)
            // The anchor background and badge appear only when optimal_anchor_ui == 1 and there is
            // at least one mic avatar; exactly one avatar switches the badge constraints to the
            // single-avatar layout.
            if (room.optimal_anchor_ui == 1) {
                vBackground.visibility = View.VISIBLE
                ivAnchor.visibility = View.VISIBLE
                constrainToBackground(ivAnchor, room.mike_avatars.size == 1)
            } else {
                vBackground.visibility = View.GONE
                ivAnchor.visibility = View.GONE
            }
        }

        // Children are removed first so medals from the previous bind do not pile up in the
        // flipper.
        flipper.removeAllViews()
        if (room.dress_up_details?.medals.isNullOrEmpty()) {
            flipper.visibility = View.GONE
        } else {
            flipper.visibility = View.VISIBLE
            // All medals share one 62x32dp layout params object.
            val w = UiUtils.dpToPx(62)
            val h = UiUtils.dpToPx(32)
            val params = LinearLayoutCompat.LayoutParams(w, h)
            room.dress_up_details?.medals?.forEach {
                // Medal URLs ending in .svga get an SVGAImageView with loops 0 and Clear fill
                // mode; any other URL gets a plain ImageView.
                if (it.endsWith(".svga")) {
                    val iv = SVGAImageView(mContext)
                    iv.loops = 0
                    iv.fillMode = SVGAImageView.FillMode.Clear
                    ImageLoaderProvider.instance().loadWithAllCallbacks(mContext, iv, it, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER), null)
                    flipper.addView(iv, params)
                } else {
                    val iv = ImageView(mContext)
                    ImageLoaderProvider.instance().loadInto(mContext, iv, it, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                    flipper.addView(iv, params)
                }
            }
            // Flipping starts only with two or more medals; for example three medals give three
            // children and rotate, while one medal stays static.
            if (flipper.childCount > 1) {
                flipper.startFlipping()
            }
        }

        if (!TextUtils.isEmpty(room.alliance_level_medal_img)) {
            riv_union_level.visibility = View.VISIBLE
            ImageLoaderProvider.instance().loadInto(mContext, riv_union_level, room.alliance_level_medal_img, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        } else {
            riv_union_level.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(room.cultivation_icon)) {
            ViewUtils.setVisibility(room_soaring_iv, View.VISIBLE)
            ImageLoaderProvider.instance().loadInto(room_soaring_iv.context, room_soaring_iv, room.cultivation_icon, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        } else {
            ViewUtils.setVisibility(room_soaring_iv, View.GONE)
        }
        // 上报数据
        adLayout.setEventInfo(-1000, 21, 0)
        val jsonParams = JsonParams()
        jsonParams.put("tab", data.type_name)
        jsonParams.put("room_id", room.voice_room_id)
        jsonParams.put("scene", if (scene == 1) "hising" else "party")
        val data_sdk = jsonParams.params.toString()
        adLayout.setEventArgs("", "", data_sdk)
        // Registering both listeners on ad_layout routes taps and long presses on the whole row to
        // the adapter's child click handlers.
        helper.addOnClickListener(R.id.ad_layout)
        helper.addOnLongClickListener(R.id.ad_layout)
    }

    /**
     * The index wraps by the list size, e.g. position 7 gives 7 % 5 = 2, selecting the third
     * stroke and background. A non-blank bg_animation switches to a dynamic background: a .svga
     * URL uses the SVGA view and clears the static image, any other URL uses the static image and
     * clears the SVGA view. Without one, both layers are cleared.
     */
    private fun bindBackground(position: Int, item: LantaRenFeedBean?, holder: DefaultViewHolder) {
        val index = position % backgroundResIds.size
        holder.getView<ImageView>(R.id.room_stroke_iv).setBackgroundResource(strokeResIds[index])

        val roomStaticBgIv = holder.getView<ImageView>(R.id.roomStaticBgIv)
        val roomListDynamicSvga = holder.getView<SVGAImageView>(R.id.roomListDynamicSvga)
        val backgroundImg = item?.room?.dress_up_details?.bg_animation
        val showDynamicBg = !backgroundImg.isNullOrBlank()

        if (showDynamicBg) {
            if (backgroundImg?.endsWith(".svga") == true) {
                clearImage(roomStaticBgIv)
                roomListDynamicSvga.visibility = View.VISIBLE
                ImageLoaderProvider.instance().loadInto(mContext, roomListDynamicSvga, backgroundImg, UiUtils.defaultImageOptions())
            } else {
                clearSvga(roomListDynamicSvga)
                roomStaticBgIv.visibility = View.VISIBLE
                ImageLoaderProvider.instance().loadInto(mContext, roomStaticBgIv, backgroundImg, UiUtils.defaultImageOptions())
            }
        } else {
            clearImage(roomStaticBgIv)
            clearSvga(roomListDynamicSvga)
        }

        val parentView = holder.getView<ConstraintLayout>(R.id.home_room_parent_cl)
        if (showDynamicBg) {
            // With a dynamic background, the parent's resource background is removed so only the
            // loaded layer shows; otherwise the rotating shape is applied.
            parentView.setBackgroundResource(0)
        } else {
            parentView.setBackgroundResource(backgroundResIds[index])
        }
    }

    /**
     * Dropping the drawable as well as hiding the view keeps a reused row from briefly showing an
     * old image when it becomes visible again.
     */
    private fun clearImage(imageView: ImageView) {
        imageView.setImageResource(0)
        imageView.visibility = View.GONE
    }

    /**
     * Clears the loader's request for the view, then hides it.
     */
    private fun clearSvga(imageView: SVGAImageView) {
        ImageLoaderProvider.instance().clearView(mContext, imageView)
        imageView.visibility = View.GONE
    }

    /**
     * Runs when a row leaves the screen, so pending or finished loads on its image views are
     * cleared before the holder is bound again.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        clearImages(holder)
    }

    /**
     * Covers the cover, room type and PK tag views directly; the onlookers and frame views are
     * null-checked because they are looked up that way during binding too.
     */
    private fun clearImages(holder: DefaultViewHolder) {
        ImageLoaderProvider.instance().clearView(mContext, holder.getView(R.id.home_room_avatar))
        ImageLoaderProvider.instance().clearView(mContext, holder.getView(R.id.iv_room_type))
        ImageLoaderProvider.instance().clearView(mContext, holder.getView(R.id.room_item_pk_iv))
        holder.getView<ImageView?>(R.id.home_room_onlookers_txt)?.let { ImageLoaderProvider.instance().clearView(mContext, it) }
        holder.getView<ImageView?>(R.id.room_frame_iv)?.let { ImageLoaderProvider.instance().clearView(mContext, it) }
    }

    /**
     * After reset, the target's start, top and bottom-to-top constraints all point at rv_bg_view.
     * With a single avatar the end is pinned too, so the start and end constraints together center
     * it on the background; with several avatars it follows only the start edge. Params of any
     * other layout type are left untouched.
     */
    private fun constrainToBackground(target: View, isSingle: Boolean) {
        val layoutParams = target.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // endToEnd is set or cleared below so none is left over from a previous
            // single-avatar bind.
            layoutParams.reset()
            layoutParams.startToStart = R.id.rv_bg_view
            layoutParams.endToEnd = if (isSingle) R.id.rv_bg_view else ConstraintLayout.LayoutParams.UNSET
            layoutParams.bottomToTop = R.id.rv_bg_view
            layoutParams.topToTop = R.id.rv_bg_view
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so a loaded icon is sized to 22x20dp
     * first and placed on the left; a null resource skips sizing and clears the left drawable.
     */
    class DrawableTextTarget(private val view: TextView) : ImageLoadCallback(0) {
        override fun onLoadReady(resource: Drawable?) {
            resource?.setBounds(0, 0, UiUtils.dpToPx(22), UiUtils.dpToPx(20))
            view.setCompoundDrawables(resource, null, null, null)
        }

    }

}
