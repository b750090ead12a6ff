/*
 * Shows gift send records. convert skips null beans, then bindView fills the avatar, nickname,
 * time and a two-color description, and addClickListeners registers the avatar and chat button for
 * child clicks. The chat button is hidden for records sent by the current account and for mystery
 * senders.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.view.View
import android.widget.TextView
import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Adapter for the list of gift send records.
 */
class SendGiftRecordAdapter(sendGiftRecordList: MutableList<SendGiftRecordBean>) :
    BaseQuickAdapter<SendGiftRecordBean, DefaultViewHolder>(
        R.layout.item_send_gift_record,
        sendGiftRecordList
    ) {


    override fun convert(helper: DefaultViewHolder, bean: SendGiftRecordBean?) {
        // A null bean returns early and does not reset any views, so a reused holder keeps
        // whatever it showed before.
        bean ?: return
        bindView(helper, bean)
        addClickListeners(helper)
    }


    /**
     * Taps on these two views are delivered to the child click listener that the adapter's owner
     * sets.
     */
    private fun addClickListeners(holder: DefaultViewHolder) {
        holder.addOnClickListener(
            R.id.sendGiftAvatarIv,
            R.id.sendGiftChatTxt
        )
    }

    /**
     * Fills avatar, name, time and description of a record.
     */
    fun bindView(holder: DefaultViewHolder, bean: SendGiftRecordBean) {
        val sendGiftAvatarIv: RoundedImageView = holder.getView(R.id.sendGiftAvatarIv)
        ImageLoader.getInstance().loadInto(
            sendGiftAvatarIv.context,
            sendGiftAvatarIv,
            bean.avatar,
            UiUtils.getAvatarImageOptions()
        )
        holder.setText(R.id.sendGiftNameTxt, bean.nick_name)
        holder.setText(R.id.sendGiftTimeTxt, bean.time_str)
        val spannableBuilder: SpannableStringUtils.SpannableBuilder =
            SpannableStringUtils.SpannableBuilder()
        val sendText = UiUtils.getString(R.string.txt_send)
        // Text and color are assigned first and applyPending is called afterwards, so each segment
        // keeps its own color. The send word is drawn in color_5d5b70, followed by the content in
        // color_a6a3b9.
        spannableBuilder.applyPending()
        spannableBuilder.text = sendText
        spannableBuilder.foregroundColor = UiUtils.getColor(R.color.color_5d5b70)
        spannableBuilder.applyPending()
        // Null content becomes an empty segment, which leaves only the send word.
        spannableBuilder.text = bean.content ?: ""
        spannableBuilder.foregroundColor = UiUtils.getColor(R.color.color_a6a3b9)
        spannableBuilder.applyPending()
        holder.setText(R.id.sendGiftDescTxt, spannableBuilder.builder)
        // Hide the chat button for own records and mystery senders
        val sendGiftChatTxt: TextView = holder.getView(R.id.sendGiftChatTxt)
        val uid = bean.uid
        sendGiftChatTxt.visibility =
            if (uid != null && uid == AccountManager.getUid4() || (bean.mystery ?: 0) > 0) View.GONE else View.VISIBLE
    }

}
