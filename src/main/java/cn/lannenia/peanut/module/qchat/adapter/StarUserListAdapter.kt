/*
 * Binds server members or role members into one row layout, taking nick, avatar and accid from
 * either type. The isUserList flag picks between two modes. In member-list mode the more button
 * depends on mMemberAdmin. In the other mode a delete button is shown. In both modes, the current
 * account's own row is handled apart from the others.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.text.TextUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.lannenia.base.adapter.DefaultViewHolder
import app.chat.safe.AccountManager

class StarUserListAdapter(
    data: List<Any>,
    val isUserList: Boolean,
    val mMemberAdmin: Int
) :
    BaseQuickAdapter<Any, DefaultViewHolder>(
        R.layout.layout_star_user_item, data
    ) {

    public override fun convert(helper: DefaultViewHolder, item: Any?) {
        // Both branches set R.id.view, so a recycled holder never keeps the first row's state.
        if (helper.getPosition()==0){
            helper.setGone(R.id.view,false)
        }else{
            helper.setGone(R.id.view,true)
        }
        var nickName = ""
        var avatar = ""
        var accId = ""
        // Any other item type binds an empty nick and avatar.
        when(item){
            is QChatServerRoleMember->{
                nickName= item.nick ?: ""
                avatar= item.avatar ?: ""
                accId = item.accid
            }
            is QChatServerMember->{
                nickName= item.nick ?: ""
                avatar= item.avatar?: ""
                accId = item.accid
            }
        }

        helper.setText(R.id.nick_name_tv,nickName)
        val avatarIv = helper.getView<RoundedImageView>(R.id.avatar_iv)

        ImageLoader.getInstance().loadImage(mContext,avatarIv,avatar)

        // Example: with mMemberAdmin 1 and a current uid of 1001, a row whose accid is "1001"
        // passes false to setGone for more_iv, and every other row passes true. A non-admin passes
        // false for every row.
        if (isUserList){
            if (mMemberAdmin== 1 ){
                helper.setGone(R.id.more_iv,!TextUtils.equals(AccountManager.getUid().toString() ,accId))
            }else{
                helper.setGone(R.id.more_iv,false)
            }
            helper.setGone(R.id.delete_tv,false)
        }else{
            helper.setGone(R.id.more_iv,false)
            helper.setGone(R.id.delete_tv,!TextUtils.equals(AccountManager.getUid().toString(),accId))
        }

        helper.addOnClickListener(R.id.root_cl)
        helper.addOnClickListener(R.id.avatar_iv)
        helper.addOnClickListener(R.id.more_iv)
        helper.addOnClickListener(R.id.delete_tv)


    }
}
