/*
 * Binds each praise-user entry to one list row, loading the avatar into the rounded image view and
 * putting nick_name in the name text view.
 */
package cn.lannenia.peanut.module.lantaren.rob.adapter

import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.rob.bean.RobPraiseUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class RobSongEndPraiseUserAdapter(list: ArrayList<RobPraiseUserBean>?) :
    BaseQuickAdapter<RobPraiseUserBean, BaseViewHolder>(R.layout.layout_rob_song_praise_user, list) {
    override fun convert(helper: BaseViewHolder, bean: RobPraiseUserBean?) {
        // A null bean skips all binding, so a recycled row keeps the avatar and name of the entry
        // it showed before.
        bean?.let {
            val praiseUserAvatar = helper.getView<RoundedImageView>(R.id.praise_user_avatar_iv)
            val praiseUserName = helper.getView<TextView>(R.id.praise_user_name_tv)
            ImageLoader.getInstance().loadImage(mContext, praiseUserAvatar, it.avatar)
            praiseUserName.text = it.nick_name
        }
    }
}
