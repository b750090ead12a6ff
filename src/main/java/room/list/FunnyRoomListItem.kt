/*
 * Binds one room entry of a recycler list to a game-room card. onSafeConvert takes one of two
 * paths. When the room has game_info, the background, icons, title, status text and player count
 * come from the game. Otherwise they come from the room's own background, tag and description,
 * plus an optional tag image. Both paths then attach analytics data to the ad_layout wrapper and
 * register it for clicks. onViewRecycled clears the four image views when a holder is recycled.
 */
package room.list

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.image2.ImageLoader.ImageOptions

import text.span.buildColoredText

import app.util.JsonParams

import cn.ralvitor.image.ImageLoader as ImageManager

import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.im.R
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R as SweetR

import com.lannenia.base.adapter.DefaultViewHolder

/**
 * tabType is only used as the location_tab value in the analytics arguments.
 */
class FunnyRoomListItem(val tabType: String) :
    SafeItemProvider<LantaRenFlowV3Bean, DefaultViewHolder>() {

    override fun layout(): Int = SweetR.layout.v3_item_room_list_game_basic

    override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFlowV3Bean, position: Int) {
        // If room is null, none of the card's views are rebound, so they keep whatever an earlier
        // binding left. Only the analytics block below runs.
        data.room?.let { room ->
            val colorDrawable = GradientDrawable()
            // A new drawable is made on each bind. The value returned by applyThemeColor, given
            // the 13 dp dimension resource, becomes its corner radius.
            colorDrawable.cornerRadius = DrawableColorHelper.applyThemeColor(
                R.color.white_60,
                colorDrawable,
                R.dimen.dimen_13_dp
            ).toFloat()
            helper.getView<View>(SweetR.id.vg_people).background = colorDrawable
            
            // With five avatars, subList(0, 3) passes the first three, and with two the list
            // passes as is. A null mike_avatars sets the adapter to null, which empties any
            // avatars left from a previous binding.
            val rv = helper.getView<RecyclerView>(SweetR.id.gameInRoomPeopleRv)
            // At most three mic avatars are shown
            rv.adapter = room.mike_avatars?.let { mikeAvatars ->
                MakeFriendsRoomAvatarsAdapter(
                    if (mikeAvatars.size > 3) mikeAvatars.subList(0, 3) else mikeAvatars,
                    true,
                    false,
                    8,
                    25,
                    showCrownTag = true
                )
            }
            rv.isNestedScrollingEnabled = false
            
            helper.setText(SweetR.id.gameRoomNameTxt, room.name)
            
            val ivTag = helper.getView<ImageView>(SweetR.id.iv_tag)
            // The tag is hidden on every bind, and only the non-game branch can show it again.
            // This keeps a reused view from carrying a tag over from an earlier room.
            ivTag.visibility = View.GONE
            
            // The elvis fallback runs only when game_info is null. This block ends in a run whose
            // value is Unit, never null.
            room.game_info?.let { gameInfo ->
                ImageManager.getLoader().loadInto(
                    helper.getView<RoundedImageView>(SweetR.id.gameRoomBgIv).context,
                    helper.getView<RoundedImageView>(SweetR.id.gameRoomBgIv),
                    UiUtils.resizeImageUrl(gameInfo.game_background, 100),
                    ImageOptions(R.drawable.shape_181818_5_r15, 0)
                )
                helper.getView<View>(SweetR.id.vg_top_icon).visibility = View.VISIBLE
                
                // The nullable lookup skips the load when the layout has no such view.
                helper.getView<ImageView?>(SweetR.id.gameIconIv)?.let {
                    ImageManager.getLoader().loadInto(
                        it.context,
                        it,
                        UiUtils.resizeImageUrl(gameInfo.game_icon, 30),
                        ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
                
                // The same game_icon is loaded again for the translucent copy, with a size
                // argument of 68 instead of 30.
                helper.getView<ImageView?>(SweetR.id.iv_icon_translucent)?.let {
                    ImageManager.getLoader().loadInto(
                        it.context,
                        it,
                        UiUtils.resizeImageUrl(gameInfo.game_icon, 68),
                        ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
                
                helper.setText(SweetR.id.gameNameTxt, gameInfo.game_name)
                helper.getView<TextView>(SweetR.id.gameRoomDescTxt).run {
                    text = buildColoredText(
                        context, gameInfo.game_status_desc, gameInfo.game_ready_status_desc, gameInfo.isGamePlaying()
                    )
                    // The description and the hint below swap visibility. The description shows
                    // while the game is not playing, and the hint shows while it is.
                    visibility = if (gameInfo.isGamePlaying()) View.GONE else View.VISIBLE
                }
                
                helper.getView<TextView>(SweetR.id.gameRoomHintTxt).run {
                    text = gameInfo.match_record_start_time_desc
                    visibility = if (gameInfo.isGamePlaying()) View.VISIBLE else View.GONE
                }
                
                helper.getView<TextView>(SweetR.id.gameRoomPeopleNumTxt).run {
                    // A null count hides the view. Otherwise the count is filled into the
                    // txt_people_num format string.
                    if (gameInfo.room_user_count != null) {
                        visibility = View.VISIBLE
                        text = String.format(
                            UiUtils.getString(SweetR.string.txt_people_num),
                            gameInfo.room_user_count
                        )
                    } else {
                        visibility = View.GONE
                    }
                }
            } ?: run {
                // The tag image appears only when tag_info exists and has a non-empty URL.
                if (room.tag_info != null && !room.tag_info!!.tag_url.isNullOrEmpty()) {
                    ivTag.visibility = View.VISIBLE
                    // The guard avoids dividing by a zero height and skips layouts whose height is
                    // MATCH_PARENT or WRAP_CONTENT, which are negative. For example, tag_w 90,
                    // tag_h 30 and a 48 px layout height give a width of 144.
                    if (room.tag_info!!.tag_h > 0 && room.tag_info!!.tag_w > 0 && ivTag.layoutParams.height > 0) {
                        // Keep the tag image's aspect ratio at the layout's height
                        ivTag.layoutParams = ivTag.layoutParams.apply {
                            width = ((room.tag_info!!.tag_w.toFloat() / room.tag_info!!.tag_h).times(ivTag.layoutParams.height)).toInt()
                        }
                    }
                    ImageManager.getLoader().loadInto(
                        ivTag.context,
                        ivTag,
                        room.tag_info!!.tag_url,
                        ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
                
                // Without game info, the card background comes from the room's own background URL.
                ImageManager.getLoader().loadInto(
                    helper.getView<RoundedImageView>(SweetR.id.gameRoomBgIv).context,
                    helper.getView<RoundedImageView>(SweetR.id.gameRoomBgIv),
                    UiUtils.resizeImageUrl(room.background, 100),
                    ImageOptions(R.drawable.shape_181818_5_r15, 0)
                )
                // The icon group is hidden only when both room_tag_desc and room_tag_icon are null
                // or empty. For example, a description with no icon still shows it.
                helper.getView<View>(SweetR.id.vg_top_icon).visibility =
                    if (room.room_tag_desc.isNullOrEmpty() == true && room.room_tag_icon.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                
                helper.getView<ImageView?>(SweetR.id.gameIconIv)?.let {
                    // Nothing is loaded when room_tag_icon is null or empty.
                    if (room.room_tag_icon?.isNotEmpty() == true) {
                        ImageManager.getLoader().loadInto(
                            it.context,
                            it,
                            UiUtils.resizeImageUrl(room.room_tag_icon, 30),
                            ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                        )
                    }
                }
                
                helper.getView<ImageView?>(SweetR.id.iv_icon_translucent)?.let {
                    if (room.room_tag_icon?.isNotEmpty() == true) {
                        ImageManager.getLoader().loadInto(
                            it.context,
                            it,
                            UiUtils.resizeImageUrl(room.room_tag_icon, 68),
                            ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                        )
                    }
                }
                
                // Unlike the game branch, the description is always visible here.
                helper.getView<TextView>(SweetR.id.gameRoomDescTxt).run {
                    visibility = View.VISIBLE
                    text = room.room_desc
                }
                helper.getView<TextView>(SweetR.id.gameRoomPeopleNumTxt).run {
                    if (room.room_user_count != null) {
                        visibility = View.VISIBLE
                        text = String.format(
                            UiUtils.getString(SweetR.string.txt_people_num),
                            room.room_user_count
                        )
                    } else {
                        visibility = View.GONE
                    }
                }
                
                // The tag description takes the game-name slot, and the game-only hint stays
                // hidden.
                helper.setText(SweetR.id.gameNameTxt, room.room_tag_desc)
                helper.getView<TextView>(SweetR.id.gameRoomHintTxt).visibility = View.GONE
            }
        }
        
        helper.getView<ETADLayout>(SweetR.id.ad_layout).run {
            // These event arguments are passed unchanged to ETADLayout.
            setEventData(-901L, 26, 0)
            // The JSON is built from the room's fields, and each key is put even when room is
            // null. is_start is added only for game rooms: 1 while playing, 0 otherwise.
            setEventArgs("", "", JsonParams().apply {
                put("room_id", data.room?.voice_room_id)
                put("game_type", data.room?.game_type)
                put("room_type", data.room?.room_type)
                put("location_tab", tabType)
                data.room?.game_info?.let {
                    put("is_start", if (it.isGamePlaying()) 1 else 0)
                }
            }.params.toString())
        }
        
        helper.run {
            // ad_layout is registered as the click target on every bind.
            addOnClickListener(SweetR.id.ad_layout)
        }
    }

    /**
     * This provider uses the single view type 0.
     */
    override fun viewType(): Int = 0

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // The four image views loaded in onSafeConvert are cleared through the same loader, using
        // the provider's mContext.
        ImageManager.getLoader().clearView(mContext, holder.getView<View>(SweetR.id.gameRoomBgIv))
        ImageManager.getLoader().clearView(mContext, holder.getView<View>(SweetR.id.gameIconIv))
        ImageManager.getLoader().clearView(mContext, holder.getView<View>(SweetR.id.iv_icon_translucent))
        ImageManager.getLoader().clearView(mContext, holder.getView<View>(SweetR.id.iv_tag))
    }
}
