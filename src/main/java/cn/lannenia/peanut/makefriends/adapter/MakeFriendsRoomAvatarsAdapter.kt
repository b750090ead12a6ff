/*
 * Binds a row of room avatar images from URL strings. The last avatar gets zero margins, while
 * every other avatar keeps the original margins of its layout.
 */
package cn.lannenia.peanut.makefriends.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader

class MakeFriendsRoomAvatarsAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_make_friends_room_avatar_item, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val parentView = helper.getView<FrameLayout>(R.id.room_parent_view)
        // The first bind of a view saves its inflated layout params in a tag keyed by the
        // container id, so later binds can restore them.
        if (parentView.getTag(R.id.room_parent_view) == null) {
            parentView.setTag(R.id.room_parent_view, parentView.layoutParams)
        }
        if (helper.layoutPosition == data.size - 1) {
            val p = FrameLayout.LayoutParams(helper.getView<FrameLayout>(R.id.room_parent_view).layoutParams)
            p.setMargins(0, 0, 0, 0)
            helper.getView<FrameLayout>(R.id.room_parent_view).layoutParams = p
        } else {
            // A recycled view that was last before needs its original margins back.
            parentView.layoutParams = parentView.getTag(R.id.room_parent_view) as ViewGroup.LayoutParams
        }
        val image = helper.getView<RoundedImageView>(R.id.room_interact_avatar_image)
        ImageLoader.getInstance().load(image.context, image, item)
    }
}
