/*
 * Binds the voice-room row, view type 1, of the same multi-type list. convert records exposure
 * data first. When the item carries a room, it loads the cover and type icon and fills the name,
 * the rank text and the interacting-avatar strip, then registers child clicks. Gradient card
 * backgrounds are built from a room's start and end colours and cached per room type in a map
 * owned by this provider instance, so each type's gradient is created once and every row of that
 * type shares it.
 */
package app.makefriends.item

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

import app.util.ParamMap

class MakeFriendRoomProvider : BaseItemProvider<FeedsBean, DefaultViewHolder>() {

    /**
     * Cache key for rooms whose room_type is empty.
     */
    private val defaultKey = "DEFAULT"

    //缓存渐变背景
    private var gradientCache = HashMap<String, GradientDrawable>()

    override fun layout(): Int {
        return R.layout.item_make_friends_room
    }

    override fun viewType(): Int {
        return 1
    }

    /**
     * A null item returns before anything is bound; an item without a room still gets exposure
     * data and click listeners.
     */
    override fun convert(helper: DefaultViewHolder, data: FeedsBean?, position: Int) {
        data?.apply {
            bindRoomExposureTracking(helper, data)
        } ?: return

        data.room?.let { roomBean ->
            bindAvatar(helper, roomBean)
            bindInfo(helper, roomBean)
        }

        addRoomClickListeners(helper)
    }

    /**
     * Same exposure shape as the user card, but the JSON carries the room's voice_room_id.
     */
    private fun bindRoomExposureTracking(helper: DefaultViewHolder, data: FeedsBean?) {
        val roomView = helper.getView<ETADLayout>(R.id.home_room_parent_el)
        val jsonObj = ParamMap().apply {
            put("room_id", data?.room?.voice_room_id)
        }.json.toString()
        roomView.setEventData(-117L, 26, 0)
        roomView.setEventArgs(data?.content_model, "", jsonObj)
    }

    private fun bindRoom(roomBean: RoomBean, helper: DefaultViewHolder) {
        bindAvatar(helper, roomBean)
        bindInfo(helper, roomBean)
    }

    /**
     * Without a type icon URL the default drawable is set, so a recycled row does not keep another
     * room's icon.
     */
    private fun bindAvatar(helper: DefaultViewHolder, roomBean: RoomBean) {
        val avatarView = helper.getView<RoundedImageView>(R.id.home_room_avatar)
        ImageLoader.getInstance().loadImage(avatarView.context, avatarView, roomBean.cover)
        val typeImage = helper.getView<NetImageView>(R.id.home_room_type_image)
        if (!roomBean.room_type_icon.isNullOrEmpty()) {
            helper.setVisible(R.id.room_lottie_view, true)
            ImageLoader.getInstance().loadImageWithOptions(mContext, typeImage, roomBean.room_type_icon, UiUtils.defaultImageOptions())
        } else {
            typeImage.setImageResource(R.drawable.icon_type_default)
            helper.setGone(R.id.room_lottie_view, false)
        }
    }

    private fun bindBackground(helper: DefaultViewHolder, roomBean: RoomBean) {
        val containerCl = helper.getView<ConstraintLayout>(R.id.home_room_parent_cl)
        containerCl.background =
            if (roomBean.room_type.isEmpty()) getCardBackground(defaultKey, "", "")
            else getCardBackground(roomBean.room_type, roomBean.start_color, roomBean.end_color)
    }

    /**
     * The first call for a key decides its gradient. The colours are used only if both are
     * non-empty and neither parses to 0; otherwise a fixed fallback pair is used. Later calls
     * return the cached drawable even when their colours differ, e.g. a second room of the same
     * type with new colours still gets the first gradient.
     */
    private fun getCardBackground(key: String, start: String?, endColor: String?): GradientDrawable? {
        gradientCache[key] ?: run {
            val fillGradientDrawable =
                if (!start.isNullOrEmpty() && !endColor.isNullOrEmpty() && UiUtils.parseColor(start) != 0 && UiUtils.parseColor(endColor) != 0) {
                    createGradientDrawable(start.toString(), endColor.toString())
                } else createGradientDrawable("F3D3E8", "F3E2E4")
            gradientCache[key] = fillGradientDrawable
        }
        return gradientCache[key]
    }

    /**
     * The corner radius is 26 pixels, and the gradient runs from bottom-left to top-right, start
     * colour to end colour.
     */
    private fun createGradientDrawable(start: String, endColor: String): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = 26F
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.BL_TR
            setColors(intArrayOf(UiUtils.parseColor(start), UiUtils.parseColor(endColor)))
        }
    }

    private fun bindInfo(helper: DefaultViewHolder, roomBean: RoomBean) {
        helper.setText(R.id.home_room_name_txt, roomBean.name)

        val hourTxt = helper.getView<TextView>(R.id.home_room_hour_list_txt)
        hourTxt.apply {
            // Text is set only when the label is shown; a GONE label keeps its old text.
            visibility = if (!roomBean.rank_desc.isNullOrEmpty()) {
                text = roomBean.rank_desc
                View.VISIBLE
            } else View.GONE
        }
        val rvAvatar = helper.getView<RecyclerView>(R.id.home_room_avatar_list)
        // A new avatar adapter is created on each bind when the list is non-empty; otherwise the
        // strip is hidden.
        rvAvatar.visibility =
            if (!roomBean.interact_avatars.isNullOrEmpty()) {
                roomBean.interact_avatars?.also {
                    rvAvatar.adapter = MakeFriendsRoomAvatarsAdapter(it)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun addRoomClickListeners(helper: DefaultViewHolder) {
        helper.addOnClickListener(
            R.id.home_room_parent_el,
            R.id.home_room_onlookers_txt
        )
    }
}
