/*
 * Renders match call records in a list. The adapter-wide privateChat flag switches every row
 * between a private-chat and a chat style. Each row is filled with avatar, nickname, duration,
 * match time and free-call count from its bean.
 */
package cn.lannenia.peanut.module.syvavik.adapter

import android.view.View
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.syvavik.MatchChatRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MatchRecordAdapter(
        var privateChat: Boolean
) : BaseQuickAdapter<MatchChatRecordBean, BaseViewHolder>(R.layout.item_match_record) {

    override fun convert(helper: BaseViewHolder, bean: MatchChatRecordBean?) {
        helper.setVisible(R.id.chatTv, !privateChat)
        helper.setVisible(R.id.privateChatTv, privateChat)

        helper.getView<View>(R.id.bgView).setBackgroundResource(if (privateChat) R.drawable.shape_white_r21 else R.drawable.icon_match_record_item_bg)

        ImageLoader.getLoader().displayImage(mContext, helper.getView(R.id.avatarIv), bean?.avatar)
        helper.setText(R.id.nickNameTv, bean?.nickname)
        helper.setText(R.id.durationTv, mContext.getString(R.string.txt_call_duration, DateUtils.formatSecondsToClock(bean?.callDurationSeconds
                ?: 0)))
        helper.setText(R.id.matchTimeTv, mContext.getString(R.string.txt_match, DateUtils.formatMessageTime(bean?.createTime ?: 0L)))
        // A null or zero freeCallTimes hides the badge, while 3 shows it with the free label
        // followed by "x3".
        helper.setVisible(R.id.freeTimesView, (bean?.freeCallTimes ?: 0) > 0)
        helper.setText(R.id.freeTv, mContext.getString(R.string.txt_free) + "x" + bean?.freeCallTimes)

        // Both ids are registered even though one is hidden, so the host's item-child click
        // listener must tell them apart by view id.
        helper.addOnClickListener(R.id.chatTv, R.id.privateChatTv)
    }
}
