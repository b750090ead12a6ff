/*
 * Binds each AttachRoomBean to an attach_room_dialog_item row: room avatar, name and formatted
 * heat text, plus the pet image from attack_info. The user group (nickname and avatar) is shown
 * only when attack_info is present.
 */
package attach.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRoomBean
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import cn.ralvitor.image.ImageLoader as ImageEngine

class AttachRoomAdapter : BaseQuickAdapter<AttachRoomBean, BaseViewHolder2> () {
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, item: AttachRoomBean?) {
        val roomIcon = holder.getView(R.id.attachRoomAvatarIv) as RoundedImageView
        ImageLoader.getInstance().loadBasic(roomIcon.context, roomIcon, item?.icon_url)
        holder.setText(R.id.attachRoomNameTxt, item?.name)
        val hotText = holder.getView(R.id.attachRoomHotTxt) as TextView
        hotText.text = hotText.context.getString(R.string.txt_room_hot, item?.heat)
        val attackInfo = item?.attack_info
        val petAvatarView = holder.getView(R.id.attachPetIv) as RoundedImageView
        // The pet image is requested even when attackInfo is null, with a null icon, and the
        // empty-pet drawable is passed as both ImageOptions arguments.
        ImageLoader.getInstance().loadInto(
            petAvatarView.context, petAvatarView, attackInfo?.material?.icon,
            ImageEngine.ImageOptions(
                R.drawable.attach_voice_item_empty_pet,
                R.drawable.attach_voice_item_empty_pet
            )
        )
        // The visibility is recomputed on every bind. Because holders are reused, a row without
        // attack_info must hide a group that an earlier item may have shown.
        var isHasNoPet = true
        if (attackInfo != null){
            isHasNoPet = false
            holder.setText(R.id.attachUserNikeTxt, attackInfo.nick_name)
            val avatarView = holder.getView(R.id.attachUserAvatarIv) as RoundedImageView
            ImageLoader.getInstance().loadBasic(avatarView.context, avatarView, attackInfo.avatar)
        }
        holder.setGone(R.id.attachUserGroup, isHasNoPet)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // Every viewType inflates the same layout.
        return BaseViewHolder2(R.layout.attach_room_dialog_item, parent)
    }
}
