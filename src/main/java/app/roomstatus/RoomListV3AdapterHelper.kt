/*
 * Binds one voice-room row of a RecyclerView list, filling the name, status text, cover, badges,
 * dress-up decorations, mic avatar list, medals and tracking data into views fetched from a
 * DefaultViewHolder. convert is the public entry point. It first calls bindBackground, then, only
 * for a non-null bean, sets most optional views either to a loaded image and VISIBLE or to a
 * cleared image and GONE, because recycled holders would otherwise keep the previous row's
 * content. Static covers load through CoverLoadCallback, which compares the cover URL stored in
 * the avatar's tag so it can drop results that arrive after the holder was rebound. The companion
 * bgColors array is shared by all instances and cycled by adapter position.
 */
package app.roomstatus

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation4.AvatarUrlUtils
import app.chat.state.GameOptionsStore
import app.image2.GlideImageLoader
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.util.ParamMap
import app.util.ViewUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.im.R
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.sweet.R as SweetR
import cn.lannenia.sweet.R.id as ViewIds
import cn.dorlalin.rtc.R as RtcR
import com.lannenia.base.adapter.DefaultViewHolder
import callback.ImageLoadCallback

class RoomListV3AdapterHelper {
    /**
     * bgColors holds color resource ids, not color values; convert resolves them with
     * ContextCompat.getColor and picks one by layoutPosition modulo the array size of four.
     */
    companion object {
        //头像边框色
        @JvmField
        val bgColors = intArrayOf(
            R.color.color_C558FF_30, R.color.color_58AFFF_30,
            R.color.color_FF588B_30, R.color.color_FFC958_30
        )
    }

    /**
     * Chooses which of two stacked CommonNetImageViews shows the animated background. A null bean
     * or a blank bg_animation hides both and restores the default shape drawable.
     */
    private fun bindBackground(bean: LantaRenListBean?, holder: DefaultViewHolder) {
        val childCl: ConstraintLayout = holder.getView(ViewIds.home_room_child_cl)
        val newBgCIV: CommonNetImageView = holder.getView(ViewIds.roomDynamicNewBgCIV)
        val oldBgCIV: CommonNetImageView = holder.getView(ViewIds.roomDynamicOldBgCIV)
        newBgCIV.setClearOnDetach(false)
        oldBgCIV.setClearOnDetach(false)
        val bgUrl: String? = bean?.dress_up_details?.bg_animation
        if (bgUrl.isNullOrBlank()) {
            newBgCIV.visibility = View.GONE
            oldBgCIV.visibility = View.GONE
            childCl.setBackgroundResource(SweetR.drawable.shape_voice_room_item)
        } else {
            // The key joins room id and adapter position, so room 1234 at position 5 gives
            // "1234_5"; it is passed under "room_list_bg_id" to UriUtils.setKeyIfAbsentOrEmpty to
            // build the URL actually loaded.
            val key = "${bean?.voice_room_id}_${holder.layoutPosition}"
            val url = UriUtils.setKeyIfAbsentOrEmpty(bgUrl, "room_list_bg_id", key)
            // Only the new-style view records the bound position, under tag_key.
            newBgCIV.setTag(ViewIds.tag_key, holder.layoutPosition)
            // New-style backgrounds get no container drawable (both null and resource 0 are set),
            // so the loaded media alone forms the card. Old-style ones keep the default shape
            // drawable behind the animation.
            if (bean?.dress_up_details?.isBGNewVersion() == true) {
                // 新版背景
                childCl.background = null
                childCl.setBackgroundResource(0)
                newBgCIV.loadMedia(url, 0, false, false, null)
                newBgCIV.visibility = View.VISIBLE
                oldBgCIV.visibility = View.GONE
            } else {
                // 动画背景的旧版本
                childCl.setBackgroundResource(SweetR.drawable.shape_voice_room_item)
                oldBgCIV.loadMedia(url, 0, false, false, null)
                newBgCIV.visibility = View.GONE
                oldBgCIV.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the row for bean. When bean is null, only the background and the avatar border are
     * updated, and every other view keeps what the previous binding set. hideTrack suppresses only
     * the fallback tracking branch, not the recommend-tag branch.
     */
    fun convert(
        helper: DefaultViewHolder,
        bean: LantaRenListBean?,
        locationTab: String?,
        hideTrack: Boolean = false
    ) {
        val adLayout: ETADLayout = helper.getView(ViewIds.ad_layout)
        val tvRoomName: TextView = helper.getView(ViewIds.home_room_name_txt)
        val tvRoomDesc: TextView = helper.getView(ViewIds.room_desc_tv)
        val ivAvatar: RoundedImageView = helper.getView(ViewIds.home_room_avatar)
        val ivType: ImageView = helper.getView(ViewIds.iv_room_type)
        val superRecommendCl: ConstraintLayout = helper.getView(ViewIds.super_recommend_cl)
        val viewFlipper: ViewFlipper = helper.getView(ViewIds.view_flipper)
        val roomLottieView: View = helper.getView(ViewIds.room_lottie_view)
        val unionLevelIv: RoundedImageView = helper.getView(ViewIds.union_level_iv)
        val unionSortIv: ImageView = helper.getView(ViewIds.union_sort_iv)

        //动态背景
        bindBackground(bean, helper)

        //头像边框色
        val color = bgColors[helper.layoutPosition % bgColors.size]
        // Example: position 6 gives 6 % 4 = 2, so the border uses color_FF588B_30 at a width of
        // 1dp.
        ivAvatar.setBorderColor(ContextCompat.getColor(ivAvatar.context, color))
        ivAvatar.setBorderWidth(UiUtils.dpToPx(1))
        bean?.let {
            tvRoomName.text = it.name
            //设置房间状态
            RoomListV3StatusHelper.showRoomStatus(tvRoomDesc, it)
            // Only a heat of exactly 0f hides the lottie view; any other value, including a
            // negative one, shows it.
            roomLottieView.visibility =
                if (it.heat == 0f) View.GONE else View.VISIBLE

            //设置家族勋章图标
            val ivFamilyIcon = helper.getView<ImageView>(ViewIds.familyIconIv)
            // The let block ends in an assignment, so it yields Unit, and the elvis branch below
            // runs only when family_badge is null.
            it.family_badge?.let { familyBadge ->
                ivFamilyIcon?.let { img ->
                    ImageLoader.getInstance().loadInto(
                        img.context,
                        img,
                        familyBadge.badge_img,
                        ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
                ivFamilyIcon?.visibility = View.VISIBLE
            } ?: apply {
                // Clearing the image as well as hiding the view keeps a recycled holder from
                // briefly showing the previous room's badge if it becomes visible again.
                ivFamilyIcon?.visibility = View.GONE
                ivFamilyIcon?.setImageResource(0)
            }

            //房间封面
            ImageLoader.getInstance().clearView(ivAvatar.context, ivAvatar)
            ivAvatar.tag = it.cover
            ivAvatar.setImageResource(SweetR.drawable.cover_holder)
            val blurImageView: RoundedImageView = helper.getView(ViewIds.blurImage)
            // The blur image is reset so the previous row's blur does not stay until the new cover
            // arrives; only the static-cover path below feeds it a drawable again.
            RoomBlurTagHelper.setBlurDrawable(blurImageView, null)
            // GIF and WebP covers load at their original URL with no callback. Other covers are
            // resized to 90dp and delivered through CoverLoadCallback, which also sets the blur.
            if (GlideImageLoader.isFormat(ivAvatar.context, it.cover, ".gif") || GlideImageLoader.isFormat(
                    ivAvatar.context, it.cover, ".webp"
                )
            ) {
                ImageLoader.getInstance().loadInto(
                    ivAvatar.context,
                    ivAvatar,
                    it.cover,
                    ImageOptions(SweetR.drawable.cover_holder, SweetR.drawable.cover_holder)
                )
            } else {
                ImageLoader.getInstance().loadIntoView(
                    ivAvatar.context, ivAvatar,
                    AvatarUrlUtils.resizeUrl(
                        it.cover,
                        UiUtils.dpToPx(90)
                    ),
                    ImageOptions(SweetR.drawable.cover_holder, SweetR.drawable.cover_holder),
                    CoverLoadCallback(ivAvatar, it, helper)
                )
            }
            // Lays out the tag text over the cover using the blur clip container and blur image.
            RoomBlurTagHelper.bindTag(
                ivAvatar,
                helper.getView(ViewIds.blurClipContainer),
                helper.getView(ViewIds.blurImage),
                helper.getView(ViewIds.tv_tag),
                it.tagText
            )

            //房间类型标签
            if (it.icon.isNullOrEmpty()) {
                // Without an icon URL the type badge is hidden and its drawable dropped.
                ivType.visibility = View.GONE
                ivType.setImageResource(0)
            } else {
                ImageLoader.getInstance().loadInto(
                    ivType.context,
                    ivType,
                    it.icon,
                    ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
                ivType.visibility = View.VISIBLE
            }
            //右上角装扮角标
            val homeRoomOnlookersTxt: ImageView? = helper.getView(ViewIds.home_room_onlookers_txt)
            // The top-right dress-up corner badge shows only when right_up_corner_url is
            // non-empty; otherwise its image is cleared and it is hidden.
            homeRoomOnlookersTxt?.let { ivOnlookers ->
                var visible = View.VISIBLE
                val url = it.dress_up_details?.right_up_corner_url
                if (!url.isNullOrEmpty()) {
                    ImageLoader.getInstance().loadInto(
                        ivOnlookers.context,
                        ivOnlookers,
                        url,
                        ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                } else {
                    ivOnlookers.setImageResource(0)
                    visible = View.GONE
                }
                ivOnlookers.visibility = visible
            }

            //房间相框
            val ivFrame: CommonNetImageView? = helper.getView<CommonNetImageView?>(ViewIds.room_frame_iv)
            ivFrame?.apply {
                setClearOnDetach(false)
                // The frame is reset on every bind before its margins and media are set again.
                this.reset(false, false)
                val url = it.dress_up_details?.frame_long_url
                // New-version frames sit flush with the card (margin 0); older ones are inset 2dp
                // on all four sides.
                val margin = if (it.dress_up_details?.isFrameNewVersion() == true) {
                    0
                } else {
                    UiUtils.dpToPx(2)
                }
                val layoutParams = this.layoutParams
                val mlp = (layoutParams as? ConstraintLayout.LayoutParams)
                // layoutParams is reassigned only when a margin actually differs, since assigning
                // it requests a new layout on each bind.
                if (mlp != null && !(mlp.marginStart == margin && mlp.marginEnd == margin && mlp.topMargin == margin && mlp.bottomMargin == margin)) {
                    mlp.marginStart = margin
                    mlp.marginEnd = margin
                    mlp.topMargin = margin
                    mlp.bottomMargin = margin
                    this.layoutParams = mlp
                }
                // An empty frame URL clears the tag and hides the view; otherwise the old load is
                // cleared and the URL is tagged before loadMedia.
                if (TextUtils.isEmpty(url)) {
                    this.tag = null
                    this.visibility = View.GONE
                } else {
                    ImageLoader.getInstance().clearView(this.context, this)
                    this.tag = url
                    loadMedia(url, 0, false, false, null)
                    this.visibility = View.VISIBLE
                }
            }

            //房间标题与简介颜色
            val baseRgb = it.dress_up_details?.base_rgb
            // A non-empty base_rgb is parsed once and applied to both the title and the
            // description; otherwise both use the color_333333 resource.
            if (!TextUtils.isEmpty(baseRgb)) {
                val color = CommonUtils2.parseColorOrZero(it.dress_up_details?.base_rgb)
                tvRoomName.setTextColor(color)
                tvRoomDesc.setTextColor(color)
            } else {
                val defaultColor = ContextCompat.getColor(tvRoomName.context, RtcR.color.color_333333)
                tvRoomName.setTextColor(defaultColor)
                tvRoomDesc.setTextColor(defaultColor)
            }

            // 设置超级推荐图标
            bean.recommender?.let { recommender ->
                superRecommendCl.visibility = View.VISIBLE
                // The super-recommend block shows only when recommender is non-null, and a null
                // avatar or icon is passed to the loader as an empty string.
                val userAvatar = helper.getView<RoundedImageView>(ViewIds.super_user_avatar_iv)
                ImageLoader.getInstance().loadBasic(
                    userAvatar.context, userAvatar, recommender.avatar ?: ""
                )
                val avatarTagIv = helper.getView<ImageView>(ViewIds.super_recommend_iv)
                ImageLoader.getInstance().loadInto(
                    avatarTagIv.context,
                    avatarTagIv,
                    recommender.icon ?: "",
                    ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            } ?: apply { superRecommendCl.visibility = View.GONE }

            //麦位头像列表
            val homeRoomAvatarList = helper.getView<RecyclerView>(ViewIds.home_room_avatar_list)
            // Inside this block `it` is the RecyclerView, so the room data is read through bean.
            homeRoomAvatarList?.let {
                it.isNestedScrollingEnabled = false
                (it.layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = true
                val list = bean.mike_avatars
                it.visibility =
                    if (list == null || list.isEmpty()) View.GONE else View.VISIBLE
                // An empty or null list clears an existing adapter's data, so hidden rows keep no
                // old mic avatars.
                if (list.isNullOrEmpty()) {
                    (it.adapter as? MakeFriendsRoomAvatarsAdapter)?.setNewData(emptyList())
                } else {
                    val adapter = it.adapter as? MakeFriendsRoomAvatarsAdapter
                    // The adapter is created once per RecyclerView, with the first list, and
                    // reused through setNewData on later binds.
                    if (adapter == null) {
                        it.adapter =
                            MakeFriendsRoomAvatarsAdapter(
                                list,
                                true,
                                false,
                                3,
                                0,
                                0,
                                false,
                                0.5f
                            )
                    } else {
                        adapter.setNewData(list)
                    }
                }
            }
            // Medal images are handed to MedalFlipperHelper, which drives the ViewFlipper.
            MedalFlipperHelper.bindImages(viewFlipper, bean.dress_up_details?.medals)
            //添加榜数据
            if (!TextUtils.isEmpty(bean.alliance_level_medal_img)) {
                // The alliance level medal shows only when its image URL is non-empty.
                unionLevelIv.visibility = View.VISIBLE
                ImageLoader.getInstance().loadInto(
                    unionLevelIv.context, unionLevelIv, bean.alliance_level_medal_img,
                    ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            } else {
                unionLevelIv.visibility = View.GONE
            }
            //显示排序
            if (!TextUtils.isEmpty(bean.cultivation_icon)) {
                // The cultivation sort icon follows the same rule but sets visibility through
                // ViewUtils.
                ViewUtils.setVisibility(unionSortIv, View.VISIBLE)
                ImageLoader.getInstance().loadInto(
                    unionSortIv.context, unionSortIv, bean.cultivation_icon,
                    ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            } else {
                ViewUtils.setVisibility(unionSortIv, View.GONE)
            }

            //埋点
            val recommendTag = GameOptionsStore.recommendTag
            // A non-empty recommendTag takes precedence. Its event carries room id, type, tag
            // title and selected category. Otherwise, unless hideTrack is set, a second event
            // carries room id, type, game type, location tab and page source. With an empty tag
            // and hideTrack set, adLayout keeps the event data from its previous bind.
            if (!recommendTag.isNullOrEmpty()) {
                val params = ParamMap()
                adLayout.setAdEventData(-13, 21, 0)
                params.put("room_id", bean.voice_room_id)
                params.put("room_type", bean.room_type)
                params.put("title", recommendTag)
                params.put(
                    "id", GameOptionsStore.selectedCategory
                )
                adLayout.setEventParams(
                    "",
                    "",
                    params.data.toString()
                )
            } else if (!hideTrack) {
                //埋点
                adLayout.setAdEventData(-1000, 21, 0)
                val paramEvent = ParamMap()
                paramEvent.put("room_id", bean.voice_room_id)
                paramEvent.put("room_type", bean.room_type)
                paramEvent.put("game_type", bean.game_type)
                paramEvent.put("location_tab", locationTab)
                paramEvent.put("son_tab", GameOptionsStore.pageSource)
                adLayout.setEventParams(
                    "",
                    "",
                    paramEvent.data.toString()
                )
            }
            // Click and long-click on ad_layout are registered on every non-null bind, so the
            // adapter's item listeners receive them.
            helper.addOnClickListener(ViewIds.ad_layout)
            helper.addOnLongClickListener(ViewIds.ad_layout)
        }
    }

    /**
     * Receives static cover loads started in convert and holds the view, bean and holder of that
     * bind.
     */
    private class CoverLoadCallback(
        private val view: RoundedImageView,
        private val bean: LantaRenListBean,
        private val holder: DefaultViewHolder
    ) : ImageLoadCallback(0) {
        override fun onLoadReady(drawable: Drawable?) {
            try {
                // A result arriving after the view's lifecycle is DESTROYED is dropped; if no
                // lifecycle owner is found, the comparison is false and loading continues.
                if (view.findViewTreeLifecycleOwner()?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                    return
                }
                // This is the stale-result guard: if the holder was rebound from cover A to cover
                // B, a late result for A sees tag B and returns.
                if (view.tag != bean.cover) {
                    return
                }
                // The same drawable fills the avatar and the holder's blur image.
                view.setImageDrawable(drawable)
                val blurImageView: RoundedImageView = holder.getView(ViewIds.blurImage)
                RoomBlurTagHelper.setBlurDrawable(blurImageView, drawable)
            } catch (e: Exception) {
                // Any exception while applying the drawable is logged with its message and not
                // rethrown.
                LogWriter.writeLog(
                    "staticConvert load error ", e.message,
                    "RoomListV3AdapterHelper"
                )
            }
        }
    }
}
