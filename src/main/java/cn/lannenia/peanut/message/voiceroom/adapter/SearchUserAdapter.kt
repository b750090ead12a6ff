/*
 * Lists user search results with a resized avatar, the nickname, an ID line built from pid, and a
 * follow button. Full binds and FOLLOW payload rebinds both end in updateFollowButton. After a
 * follow change, the caller can notify with that payload to restyle just the button.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.view.View
import android.widget.TextView
import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.SearchUserResponse
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.ralvitor.image.ImageLoader
import app.animation4.AvatarUrlUtils as ImageResize
import cn.lannenia.peanut.util.ToastUtils
import app.chat.safe.AccountManager as UserInfoManager

class SearchUserAdapter: BaseQuickAdapter<SearchUserResponse, DefaultViewHolder>(R.layout.item_search_user) {
    override fun convert(helper: DefaultViewHolder, item: SearchUserResponse) {
        ImageLoader.getInstance().load(mContext, helper.getView<NetImageView>(R.id.iv_avatar), ImageResize.resizeUrl(item.avatar, 60))
        // Also registers the follow button, the avatar and voice_follow_iv as child click targets.
        helper.setText(R.id.tv_name, item.nick_name)
                .setText(R.id.tv_desc, "ID:${item.pid}")
                .addOnClickListener(R.id.view_follow_button, R.id.iv_avatar, R.id.voice_follow_iv)
        updateFollowButton(helper, item)
    }

    fun updateFollowButton(helper: DefaultViewHolder, item: SearchUserResponse){
        val tvButton = helper.getView<TextView>(R.id.tv_button)
        val viewBtn = helper.getView<View>(R.id.view_follow_button)
        // Only a result whose uid equals the current account uid hides the button.
        if (item.uid == UserInfoManager.getUid()){
            viewBtn.visibility = View.GONE
        }else {
            // 2: already followed, 0: not followed
            val state = if (item.collect_status) 2 else 0
            ToastUtils.setFollowButtonState(mContext, viewBtn, tvButton, state)
        }
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: SearchUserResponse, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            // Any payload other than FOLLOW is ignored by this loop.
            if (payload == "FOLLOW"){
                updateFollowButton(helper, item)
            }
        }
    }
}
