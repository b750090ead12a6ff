/*
 * Shows each room manager as a row with avatar, nickname and a remove button. The avatar url
 * passes through ToastUtils.getAvatarUrl and uses the default avatar as placeholder. Taps on
 * remove reach the item child click listener.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.ToastUtils

class LantaRenManagerAdapter(data: List<IMManagerInfo>) :
    BaseQuickAdapter<IMManagerInfo, BaseViewHolder>(R.layout.item_voice_room_manager, data) {

    override fun convert(helper: BaseViewHolder, item: IMManagerInfo?) {
        val mIvAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val mIvRemove = helper.getView<ImageView>(R.id.iv_remove)
        val mTvNick = helper.getView<TextView>(R.id.tv_nick)
        item?.apply {
            ImageLoader
                .getInstance()
                .loadWithPlaceholder(mContext, mIvAvatar, ToastUtils.getAvatarUrl(avatar),
                    ToastUtils.getDefaultAvatar())
            mTvNick.text = nick
            // Only a positive uid gets the remove button and its click hook; a uid of 0 or below
            // hides the button.
            if (uid > 0) {
                mIvRemove.visibility = View.VISIBLE
                helper.addOnClickListener(R.id.iv_remove)
            } else {
                mIvRemove.visibility = View.GONE
            }
        }
    }
}
