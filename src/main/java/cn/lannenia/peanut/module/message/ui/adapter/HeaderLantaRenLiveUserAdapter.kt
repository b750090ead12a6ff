/*
 * Binds live users into a voice-room item: an avatar loaded through getAvatarUrl, a room-type
 * icon, an animation view shown only when the user's voice room has an icon, a sex-based circle
 * behind the avatar, and the nickname. The class is open, and its constructor takes an optional
 * initial list.
 */
package cn.lannenia.peanut.module.message.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

open class HeaderLantaRenLiveUserAdapter @JvmOverloads constructor(datas: List<LantaRenLiveUserBean>? = null) :
    BaseQuickAdapter<LantaRenLiveUserBean, DefaultViewHolder>(R.layout.layout_voice_room_live_user_item, datas) {

    override fun convert(
        helper: DefaultViewHolder, item: LantaRenLiveUserBean
    ) {

        val avatarIv = helper.getView<NetImageView>(R.id.iv_avatar)
        val bgView = helper.getView<ImageView>(R.id.bg_iv)
        ImageLoader.getInstance().displayImage(mContext, avatarIv, UiUtils.getAvatarUrl(item.avatar), UiUtils.avatarImageOptions())
        val roomType = helper.getView<NetImageView>(R.id.iv_room_type)
        val lottieView = helper.getView<View>(R.id.lottie_view)
        // Both branches set the icon and the visibility because rows are recycled. Without the
        // else branch, a row for a user with no room would keep the previous user's room icon and
        // animation.
        if (item.voice_room != null && !TextUtils.isEmpty(item.voice_room.room_icon)) {
            ImageLoader.getInstance().displayImage(mContext, roomType, item.voice_room.room_icon, UiUtils.roomIconImageOptions())
            lottieView.visibility = View.VISIBLE
        } else {
            roomType.setImageResource(R.drawable.icon_type_default)
            lottieView.visibility = View.GONE
        }
        // Only sex 1 selects the first circle shape; 0 and any other value fall through to the
        // second one.
        when (item.sex) {
            1 -> {
                bgView.setImageResource(R.drawable.shape_circle_00d6e1
                )
            }
            else -> {
                bgView.setImageResource(R.drawable.shape_circle_f63882)
            }
        }
        helper.setText(R.id.name_tv, item.nick_name)
    }
}
