/*
 * Binds one room card of a grid list from a LantaRenFlowV3Bean, using only its nested room bean
 * and skipping the bind when there is none. onSafeConvert runs the bind steps in a fixed order:
 * background, cover, name and status, badges, frame, mic avatars, then the event layout.
 * convertPayloads re-runs only the name and status step, for one payload string. Several views
 * carry a tag, keyed by their own id, that holds the URL they last loaded. A rebind of a recycled
 * holder can then skip reloading unchanged media, and async callbacks can drop stale results.
 * onViewRecycled clears loads, tags and flipper children so a reused holder starts from a blank
 * card.
 */
package home.roomgrid

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.state.GameOptionsStore
import app.image2.GlideImageLoader
import app.image2.ImageLoader.ImageOptions
import app.roomstatus.RoomBlurTagHelper
import app.roomstatus.RoomListV3StatusHelper
import app.util.ParamMap

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider

import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.peanut.view.RoundRadiusClipFrameLayout
import cn.lannenia.sweet.R

import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder

import callback.ImageLoadCallback


/**
 * locationTab and showAd are read only in bindAdLayout, where they shape the event data attached
 * to the card.
 */
class RoomRecommendV3GridItem(
    private val locationTab: String?,
    private val showAd: Boolean = false
) : SafeItemProvider<LantaRenFlowV3Bean, DefaultViewHolder>() {

    override fun layout(): Int = R.layout.item_home_voice_room_grid

    override fun viewType(): Int = 35

    /**
     * When data.room is null nothing is bound, so the holder's views keep whatever the previous
     * bind left on them.
     */
    override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFlowV3Bean, position: Int) {
        val lantaRenListBean = data.room ?: return
        bindBackground(helper, lantaRenListBean)
        bindCover(helper, lantaRenListBean)
        bindNameAndDesc(helper, lantaRenListBean)
        bindBadgeViews(helper, lantaRenListBean)
        bindFrame(helper, lantaRenListBean)
        bindMikeAvatars(helper, lantaRenListBean)
        bindAdLayout(helper, lantaRenListBean)
    }

    /**
     * A null or blank cover shows the placeholder and clears the URL tag and the blur drawable. It
     * still records the room id, so a later bind of the same room with a real cover counts as the
     * same room.
     */
    private fun bindCover(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val coverImageView = helper.getView<RoundedImageView>(R.id.home_room_avatar)
        val coverUrl = bean.cover?.takeIf { !it.isBlank() }
        if (coverUrl == null) {
            coverImageView.setImageResource(R.drawable.cover_holder)
            coverImageView.setTag(R.id.home_room_avatar, null)
            coverImageView.setTag(R.id.home_room_parent_cl, bean.voice_room_id)
            RoomBlurTagHelper.setBlurDrawable(helper.getView<RoundedImageView>(R.id.blurImage), null)
            return
        }
        // The tags remember which room and cover the view already shows, so a rebind can skip reloading.
        val isSameRoom = coverImageView.getTag(R.id.home_room_parent_cl) == bean.voice_room_id
        // A different room, or a view with no drawable, gets the placeholder first so an older
        // room's cover does not stay visible while the new one loads.
        if (!isSameRoom || coverImageView.drawable == null) {
            coverImageView.setImageResource(R.drawable.cover_holder)
        }
        // The load is skipped only when the room id, the cover URL and a present drawable all
        // match, for example when rebinding room 7 with an unchanged cover URL.
        if (isSameRoom && coverImageView.getTag(R.id.home_room_avatar) == coverUrl && coverImageView.drawable != null) {
            return
        }
        // Both tags are written before the load starts, so the callback below compares against the
        // newest URL, not the one it was started with.
        coverImageView.setTag(R.id.home_room_parent_cl, bean.voice_room_id)
        coverImageView.setTag(R.id.home_room_avatar, coverUrl)
        when {
            // GIF and WebP covers load directly into the view with no callback, so no drawable is
            // passed to the blur view and the blur is cleared.
            GlideImageLoader.isFormat(mContext, coverUrl, ".gif") -> {
                ImageLoaderProvider.get().displayImage(coverImageView.context, coverImageView, coverUrl)
                RoomBlurTagHelper.setBlurDrawable(helper.getView<RoundedImageView>(R.id.blurImage), null)
            }

            GlideImageLoader.isFormat(coverImageView.context, coverUrl, ".webp") -> {
                ImageLoaderProvider.get().loadInto(
                    coverImageView.context,
                    coverImageView,
                    coverUrl,
                    ImageOptions(0, 0)
                )
                RoomBlurTagHelper.setBlurDrawable(helper.getView<RoundedImageView>(R.id.blurImage), null)
            }

            else -> {
                // Other formats load through a callback so the same drawable can be set on the
                // cover and handed to the blur image.
                ImageLoaderProvider.get().loadIntoView(
                    coverImageView.context,
                    coverImageView,
                    coverUrl,
                    ImageOptions(0, 0),
                    object : ImageLoadCallback(0) {
                        override fun onLoadReady(resource: Drawable?) {
                            // Drop results for a destroyed screen or a view that was rebound to another cover.
                            val lifecycle = coverImageView.findViewTreeLifecycleOwner()?.lifecycle
                            if (lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                                return
                            }
                            if (coverImageView.getTag(R.id.home_room_avatar) != coverUrl) {
                                return
                            }
                            // The drawable is set here by hand because the callback receives the
                            // loaded resource instead of the loader setting it.
                            coverImageView.setImageDrawable(resource)
                            RoomBlurTagHelper.setBlurDrawable(
                                helper.getView<RoundedImageView>(R.id.blurImage),
                                resource
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Also called alone from convertPayloads, so it touches only the name, the status text and the
     * heat animation view. Any non-zero heat, negative values included, shows the animation view.
     */
    private fun bindNameAndDesc(helper: DefaultViewHolder, bean: LantaRenListBean) {
        helper.getView<TextView>(R.id.home_room_name_txt).text = bean.name
        val roomDesc = helper.getView<TextView>(R.id.room_desc_tv)
        RoomListV3StatusHelper.showRoomStatus(roomDesc, bean, false)
        val lottieView = helper.getView<View>(R.id.room_lottie_view)
        lottieView.isVisible = bean.heat != 0f
    }

    private fun bindBadgeViews(helper: DefaultViewHolder, bean: LantaRenListBean) {
        // The room type icon is hidden on every bind; onViewRecycled still clears its image load.
        helper.getView<ImageView>(R.id.iv_room_type).isGone = true
        bindTag(helper, bean)
        bindRecommender(helper, bean)
        bindFamilyBadge(helper, bean)
        bindUnionBadges(helper, bean)
        bindCornerBadge(helper, bean)
        bindMedalFlipper(
            helper.getView<ViewFlipper>(R.id.home_room_medal_flipper),
            bean
        )
    }

    /**
     * The cover view is passed along with the blur container, blur image and tag text, and how the
     * tag and its blurred backdrop are shown is left to RoomBlurTagHelper.
     */
    private fun bindTag(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val tagText = bean.tagText
        RoomBlurTagHelper.bindTag(
            helper.getView<View>(R.id.home_room_avatar),
            helper.getView<RoundRadiusClipFrameLayout>(R.id.blurClipContainer),
            helper.getView<RoundedImageView>(R.id.blurImage),
            helper.getView<TextView>(R.id.tv_tag),
            tagText
        )
    }

    /**
     * A missing recommender hides the container and clears both images so nothing from a previous
     * room stays. A null avatar or icon URL is passed to the loader as an empty string.
     */
    private fun bindRecommender(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val recommender = bean.recommender
        val container = helper.getView<View>(R.id.super_recommend_cl)
        container.isVisible = recommender != null
        if (recommender == null) {
            helper.getView<ImageView>(R.id.super_recommend_iv).setImageResource(0)
            helper.getView<RoundedImageView>(R.id.super_user_avatar_iv).setImageResource(0)
            return
        }
        val avatarView = helper.getView<RoundedImageView>(R.id.super_user_avatar_iv)
        ImageLoaderProvider.get().loadBasic(avatarView.context, avatarView, recommender.avatar ?: "")
        val iconView = helper.getView<ImageView>(R.id.super_recommend_iv)
        ImageLoaderProvider.get().loadInto(
            iconView.context,
            iconView,
            recommender.icon ?: "",
            ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
        )
    }

    /**
     * The badge image is loaded whenever the family badge bean exists. On the hidden path the
     * image resource is cleared so an old badge does not come back when the view is shown again.
     */
    private fun bindFamilyBadge(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val familyIconIv = helper.getView<ImageView>(R.id.familyIconIv)
        val familyBadgeBean = bean.family_badge
        if (familyBadgeBean != null) {
            ImageLoaderProvider.get().loadInto(
                familyIconIv.context,
                familyIconIv,
                familyBadgeBean.badge_img,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            familyIconIv.isVisible = true
        } else {
            familyIconIv.isVisible = false
            familyIconIv.setImageResource(0)
        }
    }

    private fun bindUnionBadges(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val levelUrl = bean.alliance_level_medal_img
        val sortUrl = bean.cultivation_icon
        val levelEmpty = levelUrl.isNullOrEmpty()
        val sortEmpty = sortUrl.isNullOrEmpty()

        val badgeFlipper = helper.getView<ViewFlipper>(R.id.union_badge_flipper)
        // Flipping is stopped and both animations removed before displayedChild is set, so the
        // switch below happens without animation and a recycled flipper does not keep running.
        badgeFlipper.stopFlipping()
        badgeFlipper.inAnimation = null
        badgeFlipper.outAnimation = null
        // The flipper is hidden only when both URLs are null or empty.
        badgeFlipper.isVisible = !(levelEmpty && sortEmpty)
        // An empty level URL selects child 1, otherwise child 0. Example: level empty and
        // cultivation icon present gives a visible flipper showing child 1 that does not flip.
        badgeFlipper.displayedChild = if (levelEmpty) 1 else 0
        // Flip only when both badges are present.
        if (!levelEmpty && !sortEmpty) {
            badgeFlipper.setInAnimation(badgeFlipper.context, R.anim.anim_flipper_bottom_in)
            badgeFlipper.setOutAnimation(badgeFlipper.context, R.anim.anim_flipper_top_out)
            badgeFlipper.startFlipping()
        }

        val levelIcon = helper.getView<ImageView>(R.id.union_level_iv)
        // Each icon is shown or hidden and cleared by its own URL, independently of the flipper's
        // visibility.
        levelIcon.isVisible = !levelEmpty
        if (!levelEmpty) {
            ImageLoaderProvider.get().loadInto(
                levelIcon.context,
                levelIcon,
                levelUrl,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        } else {
            levelIcon.setImageResource(0)
        }

        val sortIcon = helper.getView<ImageView>(R.id.union_sort_iv)
        sortIcon.isVisible = !sortEmpty
        if (!sortEmpty) {
            ImageLoaderProvider.get().loadInto(
                sortIcon.context,
                sortIcon,
                sortUrl,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        } else {
            sortIcon.setImageResource(0)
        }
    }

    /**
     * The view under home_room_onlookers_txt is bound as an ImageView showing the dress-up
     * right-upper-corner image. A null or empty URL hides it and clears its resource.
     */
    private fun bindCornerBadge(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val onlookersTxt = helper.getView<ImageView>(R.id.home_room_onlookers_txt)
        val url = bean.dress_up_details?.right_up_corner_url
        if (url.isNullOrEmpty()) {
            onlookersTxt.isVisible = false
            onlookersTxt.setImageResource(0)
        } else {
            onlookersTxt.isVisible = true
            ImageLoaderProvider.get().loadInto(
                onlookersTxt.context,
                onlookersTxt,
                url,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }

    /**
     * Children are reused by index rather than rebuilt: each medal slot is reused, replaced when
     * its kind differs, or added, and extra slots are trimmed. Example: 3 children and 2 medals
     * gives slots 0 and 1 rebound, and slot 2 recycled and removed.
     */
    private fun bindMedalFlipper(flipper: ViewFlipper, bean: LantaRenListBean) {
        // Stopping and removing animations first keeps adding, replacing and trimming children
        // from animating or flipping in the middle of the update.
        flipper.stopFlipping()
        flipper.inAnimation = null
        flipper.outAnimation = null

        // A null list and an empty list are handled the same way: every child is recycled and
        // removed, and the flipper is hidden.
        val medals = bean.dress_up_details?.medals?.takeIf { it.isNotEmpty() }
        if (medals == null) {
            recycleFlipper(flipper)
            flipper.isVisible = false
            return
        }

        flipper.isVisible = true
        medals.forEachIndexed { index, url ->
            if (url.endsWith(".svga")) {
                val svgaView = obtainFlipperChild(flipper, index, useSvga = true) as SVGAImageView
                svgaView.loops = 0
                svgaView.fillMode = SVGAImageView.FillMode.Clear
                ImageLoaderProvider.get().loadWithAllCallbacks(
                    flipper.context,
                    svgaView,
                    url,
                    ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER),
                    null
                )
            } else {
                val imageView = obtainFlipperChild(flipper, index, useSvga = false)
                ImageLoaderProvider.get().loadInto(
                    flipper.context,
                    imageView,
                    url,
                    ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
        }

        // Trims surplus children from the end, releasing each child's media before it is removed.
        while (flipper.childCount > medals.size) {
            val removeIndex = flipper.childCount - 1
            recycleView(flipper.getChildAt(removeIndex))
            flipper.removeViewAt(removeIndex)
        }

        // Flipping starts only with two or more medals; a single medal stays still.
        if (medals.size > 1) {
            flipper.setInAnimation(flipper.context, R.anim.anim_flipper_right_in)
            flipper.setOutAnimation(flipper.context, R.anim.anim_flipper_left_out)
            flipper.startFlipping()
        }
    }

    /**
     * The frame view is reset on every bind before the URL check and then reloaded whenever a
     * frame URL exists. Unlike the background views, the tag written here is never read to skip a
     * reload; onViewRecycled is the only other place that touches it.
     */
    private fun bindFrame(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val frameView = helper.getView<CommonNetImageView>(R.id.room_frame_iv)
        frameView.setClearOnDetach(false)
        frameView.reset(false, false)
        val frameUrl = bean.dress_up_details?.frame_long_url
        if (frameUrl.isNullOrEmpty()) {
            frameView.isVisible = false
            frameView.setTag(R.id.room_frame_iv, null)
            return
        }
        frameView.isVisible = true
        frameView.setStaticImageScaleType(ImageView.ScaleType.FIT_XY)
        frameView.loadMedia(frameUrl, 0, false, false, null)
        frameView.setTag(R.id.room_frame_iv, frameUrl)
    }

    /**
     * Picks one of three states. With no animation URL, both dynamic views are reset and hidden
     * and the container gets the static grid background. A new-version background shows only
     * roomDynamicNewBgCIV. Otherwise the old view and its card show. Each view's tag holds the URL
     * it loaded, so the same URL skips loadMedia, and the unused view is reset only if its tag
     * says it holds something.
     */
    private fun bindBackground(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val container = helper.getView<View>(R.id.home_room_parent_cl)
        val newBgView = helper.getView<CommonNetImageView>(R.id.roomDynamicNewBgCIV)
        val oldBgView = helper.getView<CommonNetImageView>(R.id.roomDynamicOldBgCIV)
        val oldBgContainer = helper.getView<View>(R.id.roomDynamicOldBgCard)
        val animationUrl = bean.dress_up_details?.bg_animation
        // A whitespace-only URL is treated as absent as well, not only a null or empty one.
        if (animationUrl.isNullOrEmpty() || animationUrl.isBlank()) {
            if (newBgView.getTag(R.id.roomDynamicNewBgCIV) != null) {
                newBgView.reset(false, false)
                newBgView.setTag(R.id.roomDynamicNewBgCIV, null)
            }
            if (oldBgView.getTag(R.id.roomDynamicOldBgCIV) != null) {
                oldBgView.reset(false, false)
                oldBgView.setTag(R.id.roomDynamicOldBgCIV, null)
            }
            newBgView.isGone = true
            oldBgContainer.isGone = true
            oldBgView.isGone = true
            container.setBackgroundResource(R.drawable.shape_home_voice_room_grid_bg)
            return
        }
        // The container's own background is removed so the dynamic background view is what shows.
        container.setBackgroundResource(0)
        if (bean.dress_up_details?.isBGNewVersion() == true) {
            if (newBgView.getTag(R.id.roomDynamicNewBgCIV) != animationUrl) {
                newBgView.setStaticImageScaleType(ImageView.ScaleType.FIT_XY)
                newBgView.loadMedia(animationUrl, 0, false, false, null)
                newBgView.setTag(R.id.roomDynamicNewBgCIV, animationUrl)
            }
            if (oldBgView.getTag(R.id.roomDynamicOldBgCIV) != null) {
                oldBgView.reset(false, false)
                oldBgView.setTag(R.id.roomDynamicOldBgCIV, null)
            }
            newBgView.isVisible = true
            oldBgContainer.isGone = true
            oldBgView.isGone = true
        } else {
            if (oldBgView.getTag(R.id.roomDynamicOldBgCIV) != animationUrl) {
                oldBgView.setStaticImageScaleType(ImageView.ScaleType.FIT_XY)
                oldBgView.loadMedia(animationUrl, 0, false, false, null)
                oldBgView.setTag(R.id.roomDynamicOldBgCIV, animationUrl)
            }
            if (newBgView.getTag(R.id.roomDynamicNewBgCIV) != null) {
                newBgView.reset(false, false)
                newBgView.setTag(R.id.roomDynamicNewBgCIV, null)
            }
            newBgView.isGone = true
            oldBgContainer.isVisible = true
            oldBgView.isVisible = true
        }
    }

    /**
     * Each holder keeps one avatar adapter: it is created on the first bind that has avatars and
     * reused through setNewData afterwards. A null or empty list hides the list and empties an
     * existing adapter without creating one.
     */
    private fun bindMikeAvatars(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.home_room_avatar_list)
        // Nested scrolling is turned off so the inner avatar list does not take part in nested
        // scrolling with the outer list; its children are recycled when it is detached.
        recyclerView.setNestedScrollingEnabled(false)
        (recyclerView.layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = true
        val avatars = bean.mike_avatars
        recyclerView.isVisible = avatars != null && avatars.isNotEmpty()
        if (avatars.isNullOrEmpty()) {
            (recyclerView.adapter as? MakeFriendsRoomAvatarsAdapter)?.setNewData(arrayListOf())
            return
        }
        val adapter = recyclerView.adapter as? MakeFriendsRoomAvatarsAdapter
            ?: MakeFriendsRoomAvatarsAdapter(
                avatars,
                true,
                false,
                3,
                20,
                borderWidth = 0.5f
            ).also {
                recyclerView.adapter = it
            }
        // setNewData also runs right after the adapter is created, with the same list it was built
        // from.
        adapter.setNewData(avatars)
    }

    /**
     * The first matching branch sets the event data, and a non-empty recommendTag takes precedence
     * over showAd. When showAd is true and no tag is set, neither branch runs and setEventData is
     * not called by this bind.
     */
    private fun bindAdLayout(helper: DefaultViewHolder, bean: LantaRenListBean) {
        val etadLayout = helper.getView<ETADLayout>(R.id.ad_layout)
        // Exposure and click data reported for this room card.
        when {
            !GameOptionsStore.recommendTag.isNullOrEmpty() -> {
                etadLayout.setEventData(-13L, 21, 0)
                val paramMap = ParamMap()
                paramMap.put("room_id", bean.voice_room_id)
                paramMap.put("room_type", bean.room_type)
                paramMap.put("title", GameOptionsStore.recommendTag)
                paramMap.put("id", GameOptionsStore.selectedCategory)
                // The parameters travel as the string form of the map in the third argument.
                etadLayout.setEventArgs("", "", paramMap.map.toString())
            }

            !showAd -> {
                etadLayout.setEventData(-1000L, 21, 0)
                val paramMap = ParamMap()
                paramMap.put("room_id", bean.voice_room_id)
                paramMap.put("room_type", bean.room_type)
                paramMap.put("game_type", bean.game_type)
                paramMap.put("location_tab", locationTab)
                paramMap.put("son_tab", GameOptionsStore.pageSource)
                etadLayout.setEventArgs("", "", paramMap.map.toString())
            }
        }
        // Click and long-click listeners are registered on ad_layout on every bind, whichever
        // branch ran above.
        helper.addOnClickListener(R.id.ad_layout)
        helper.addOnLongClickListener(R.id.ad_layout)
    }

    /**
     * Only the payload notify_room_item_right_bottom is acted on here: it rebinds the name, status
     * and heat view. Every payload is still passed to the superclass first. A payload listed twice
     * rebinds twice.
     */
    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: LantaRenFlowV3Bean?,
        position: Int,
        payloads: List<Any>
    ) {
        super.convertPayloads(helper, data, position, payloads)
        payloads.forEach {
            if (it == "notify_room_item_right_bottom") {
                data?.room?.let { bindNameAndDesc(helper, it) }
            }
        }
    }

    /**
     * Releases image loads and stored state on the views a bind may have filled, so the holder can
     * be rebound to another room. Clearing both cover tags makes the next bindCover treat its room
     * as new and load the cover again. Each lookup tolerates a missing view through the null-safe
     * let.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.findViewById<ImageView>(R.id.home_room_avatar)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
            it.setTag(R.id.home_room_avatar, null)
            it.setTag(R.id.home_room_parent_cl, null)
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_room_type)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<RoundedImageView>(R.id.blurImage)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.home_room_onlookers_txt)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.familyIconIv)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.union_level_iv)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.union_sort_iv)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<ViewFlipper>(R.id.union_badge_flipper)?.stopFlipping()
        // The frame view is checked as an ImageView first, and it is reset as a CommonNetImageView
        // only when it is not an ImageView; its tag is cleared either way.
        holder.itemView.findViewById<View>(R.id.room_frame_iv)?.let {
            if (it is ImageView) {
                ImageLoaderProvider.get().clearView(mContext, it)
            } else if (it is CommonNetImageView) {
                it.reset(false, false)
            }
            it.setTag(R.id.room_frame_iv, null)
        }
        holder.itemView.findViewById<TextView>(R.id.room_desc_tv)?.let {
            RoomListV3StatusHelper.clearStatusDisplay(it)
        }
        holder.itemView.findViewById<CommonNetImageView>(R.id.roomDynamicNewBgCIV)?.let {
            it.reset(false, false)
            it.setTag(R.id.roomDynamicNewBgCIV, null)
        }
        holder.itemView.findViewById<CommonNetImageView>(R.id.roomDynamicOldBgCIV)?.let {
            it.reset(false, false)
            it.setTag(R.id.roomDynamicOldBgCIV, null)
        }
        holder.itemView.findViewById<ImageView>(R.id.super_recommend_iv)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.super_user_avatar_iv)?.let {
            ImageLoaderProvider.get().clearView(mContext, it)
        }
        holder.itemView.findViewById<ViewFlipper>(R.id.home_room_medal_flipper)?.let {
            recycleFlipper(it)
        }
    }

    /**
     * Stops flipping, releases every child's media, then removes all children, so the next
     * bindMedalFlipper creates every child anew.
     */
    private fun recycleFlipper(flipper: ViewFlipper) {
        flipper.stopFlipping()
        for (i in 0 until flipper.childCount) {
            recycleView(flipper.getChildAt(i))
        }
        flipper.removeAllViews()
    }

    /**
     * An SVGA child goes through both steps, because it is also an ImageView, which
     * obtainFlipperChild relies on when it casts a reused child.
     */
    private fun recycleView(child: View) {
        (child as? SVGAImageView)?.apply {
            stopAnimation(false)
            f()
        }
        (child as? ImageView)?.let {
            ImageLoaderProvider.get().clearView(it.context, it)
        }
    }

    // Reuses the child at the index when its kind (SVGA or plain image) matches, otherwise replaces it.
    private fun obtainFlipperChild(flipper: ViewFlipper, index: Int, useSvga: Boolean): ImageView {
        val current = flipper.getChildAt(index)
        // The kind test compares whether the child is an SVGAImageView with useSvga. For example,
        // a plain ImageView at index 1 with useSvga true is recycled and replaced by a new
        // SVGAImageView at index 1.
        val child = if (current != null && (current is SVGAImageView) == useSvga) {
            current as ImageView
        } else {
            val context = flipper.context
            (if (useSvga) SVGAImageView(context) else ImageView(context)).also {
                // A null child means the index is past the end. Because medals are visited in
                // order from index 0, the index then equals childCount and addView appends.
                if (current == null) {
                    flipper.addView(it, index, createIconParams(useSvga))
                } else {
                    recycleView(current)
                    flipper.removeViewAt(index)
                    flipper.addView(it, index, createIconParams(useSvga))
                }
            }
        }
        // Layout params are applied again to reused children too, so every child ends up with the
        // size for its kind.
        child.layoutParams = createIconParams(useSvga)
        return child
    }

    /**
     * SVGA children get a fixed 40dp width and plain images wrap their content; both kinds are
     * 20dp tall.
     */
    private fun createIconParams(useSvga: Boolean): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            if (useSvga) UiUtils.dpToPx(40) else FrameLayout.LayoutParams.WRAP_CONTENT,
            UiUtils.dpToPx(20)
        )
    }
}
