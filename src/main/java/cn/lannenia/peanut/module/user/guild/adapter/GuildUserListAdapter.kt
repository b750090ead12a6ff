/*
 * Binds guild members to rows that load the member's avatar and show a role tag whose text and
 * background depend on the role value.
 */
package cn.lannenia.peanut.module.user.guild.adapter

import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.MemberBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GuildUserListAdapter(data: ArrayList<MemberBean>?) :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.layout_item_guild_user, data) {

    override fun convert(helper: BaseViewHolder, item: MemberBean) {
        val avatarImg = helper.getView<RoundedImageView>(R.id.avatar_iv)
        val tagTv = helper.getView<TextView>(R.id.tag_tv)
        ImageLoader.getInstance().loadImage(mContext, avatarImg, item.avatar)
        // Role 1 hides the tag, role 2 shows the leader label and role 3 shows the administrator
        // label. Any other role hides the tag.
        when {
            item.role == 1 -> {
                // Every branch sets visibility, so a reused row cannot keep a label left over from
                // another member.
                tagTv.visibility = View.GONE
            }
            item.role == 2 -> {
                // Visibility, text and background are all set again, so switching between the two
                // labeled roles on a reused row updates all three.
                tagTv.visibility = View.VISIBLE
                tagTv.text = mContext.getString(R.string.txt_guild_leader)
                tagTv.setBackgroundResource(R.drawable.shape_f760a8_to_ff78f9_r3)
            }
            item.role == 3 -> {
                tagTv.visibility = View.VISIBLE
                tagTv.text = mContext.getString(R.string.txt_administrator)
                tagTv.setBackgroundResource(R.drawable.shape_8253f5_to_cd6fe1_r3)
            }
            else -> {
                tagTv.visibility = View.GONE
            }
        }
    }
}
