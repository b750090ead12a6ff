/*
 * Renders a row of small round avatars for a room from a list of image URLs, optionally
 * overlapping them. Each bind sets the item's margin, an optional z-order, the avatar size, the
 * border colour and width, and the crown visibility, then loads a thumbnail. Recycling a holder
 * clears the image request on its avatar view.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.animation4.AvatarUrlUtils

/**
 * overlapOffset, avatarSize and borderWidth are in dp. An avatarSize of 0 means 25 dp when large,
 * else 16 dp. A borderColorRes of 0 means white. showCrownTag marks the first avatar (the host's)
 * with a crown.
 */
class MakeFriendsRoomAvatarsAdapter(
    data: List<String>,
    val overlapEnabled: Boolean = true,
    val large: Boolean = false,
    val overlapOffset: Int = 6,
    val avatarSize: Int = 0,
    val borderColorRes: Int = 0,
    val raiseZ: Boolean = false,
    val borderWidth: Float = 1f,
    val showCrownTag: Boolean = false
) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.layout_make_friends_room_avatar_item, data
) {

    override fun convert(helper: BaseViewHolder, imageUrl: String) {
        val parent = helper.getView<FrameLayout>(R.id.room_parent_view)
        if (overlapEnabled) {
            val lp = FrameLayout.LayoutParams(parent.layoutParams)
            // The last avatar keeps zero margins. Every other avatar gets a negative right margin,
            // so the next one slides over it; with the default offset of 6, each following avatar
            // is pulled 6 dp to the left.
            if (helper.layoutPosition == data.size - 1) {
                lp.setMargins(0, 0, 0, 0)
                parent.layoutParams = lp
            } else {
                lp.setMargins(0, 0, UiUtils.dpToPx(-overlapOffset), 0)
                parent.layoutParams = lp
            }
            if (raiseZ) {
                // Earlier items get a higher z: position 0 gets -1 and position 2 gets -3, so each
                // avatar draws above the one that overlaps it.
                parent.z = -(helper.bindingAdapterPosition + 1).toFloat()
            }
        } else {
            val lp = FrameLayout.LayoutParams(parent.layoutParams)
            // Without overlap every item has zero margins.
            lp.setMargins(0, 0, 0, 0)
            parent.layoutParams = lp
        }
        val roomAvatar = helper.getView<RoundedImageView>(R.id.room_interact_avatar_image)
        if (avatarSize != 0) {
            roomAvatar.layoutParams.width = UiUtils.dpToPx(avatarSize)
            roomAvatar.layoutParams.height = UiUtils.dpToPx(avatarSize)
        } else {
            if (large) {
                roomAvatar.layoutParams.width = UiUtils.dpToPx(25)
                roomAvatar.layoutParams.height = UiUtils.dpToPx(25)
            } else {
                roomAvatar.layoutParams.width = UiUtils.dpToPx(16)
                roomAvatar.layoutParams.height = UiUtils.dpToPx(16)
            }
        }
        roomAvatar.setBorderColor(ContextCompat.getColor(mContext, if (borderColorRes == 0) R.color.white else borderColorRes))
        roomAvatar.setBorderWidth(UiUtils.dpToPxF(borderWidth))
        helper.getView<View>(R.id.room_avatar_crown_iv).visibility =
            if (showCrownTag && helper.layoutPosition == 0) View.VISIBLE else View.GONE
        // The thumbnail is requested at 25 dp when large, else 20 dp, converted to pixels,
        // whatever avatarSize is.
        ImageLoader.getInstance().display(
            mContext,
            roomAvatar,
            AvatarUrlUtils.getThumbnailUrl(imageUrl, UiUtils.dpToPx(if (large) 25 else 20)),
            UiUtils.defaultImageOptions()
        )

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clears the image on the recycled avatar view before the holder is reused.
        ImageLoader.getInstance()
            .clear(mContext, holder.getView<View>(R.id.room_interact_avatar_image))
    }

}
