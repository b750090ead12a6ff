/*
 * Binds the list of users shown when a PK ends. Each row gets a name and an avatar, with null
 * values replaced by an empty string, and a medal icon and coloured avatar border chosen from the
 * row's position.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.PridaTecOverUserBean

/**
 * @describe：PK结束状态里用户列表
 */
class PridaTecEndStatusListAdapter(
    list: List<PridaTecOverUserBean>?
) : BaseQuickAdapter<PridaTecOverUserBean, DefaultViewHolder>(
    R.layout.item_voice_room_pk_end_status,
    list
) {
    override fun convert(helper: DefaultViewHolder, bean: PridaTecOverUserBean?) {
        // A null item returns before any view is touched, so the row keeps its previous content.
        if (bean == null) return
        helper.run {
            val imgAvatar = getView<RoundedImageView>(R.id.user_avatar_iv)
            val imgPkResultStatus = getView<ImageView>(R.id.pk_victory_iv)
            val tvName = getView<TextView>(R.id.user_name_tv)
            tvName.text = bean.n ?: ""
            ImageLoader.getInstance().loadBasic(mContext, imgAvatar, bean.a ?: "")
            // Border width is reset to 1 on every bind before the position check. A view recycled
            // from a lower row, whose width was set to 0, therefore gets its border back when it
            // lands in the top three.
            imgAvatar.setBorderWidth(1)
            // List order is taken as rank. Rows 0 to 2 get the champion, runner-up and third-place
            // icons with matching border colours. Rows after that have the icon cleared and no
            // border shown.
            when (position) {
                0 -> {
                    imgPkResultStatus.setImageResource(R.drawable.icon_pk_champion)
                    imgAvatar.setBorderColor(R.color.color_ffc56a)
                }
                1 -> {
                    imgPkResultStatus.setImageResource(R.drawable.icon_pk_runner_up)
                    imgAvatar.setBorderColor(R.color.color_c1cddc)
                }
                2 -> {
                    imgPkResultStatus.setImageResource(R.drawable.icon_pk_third_place)
                    imgAvatar.setBorderColor(R.color.color_cc8a66)
                }
                else -> {
                    // Clearing the drawable stops a reused view from keeping a medal from its
                    // earlier position.
                    imgPkResultStatus.setImageDrawable(null)
                    imgAvatar.setBorderWidth(0)
                }
            }
        }
    }
}
