/*
 * Binds the channels of a star into rows with an icon, a name and a share button whose text and
 * colours follow the bean's isSelect flag. ShareUserListAdapter builds one of these for each star
 * row and hands over its own child click listener, so share taps here reach the same handler. A
 * "NOTIFY_TEXTVIEW_COLOR" payload restyles only the share button of a selected item.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import androidx.core.content.ContextCompat

class ShareUserItemAdapter(data: MutableList<ListBean>) : BaseQuickAdapter<ListBean, DefaultViewHolder>(R.layout.layout_share_channel_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: ListBean?) {
        // A null bean skips all drawing, but the share click listener below is still registered.
        bean?.let {
            helper.setText(R.id.nick_name_tv, bean.name)
            ImageLoader.getInstance().loadImage(mContext, helper.getView<RoundedImageView>(R.id.avatar_iv), bean.icon)
            val share: TextView = helper.getView(R.id.share_tv)
            if (bean.isSelect) {
                share.text = mContext.getString(R.string.txt_have_share)
                share.setBackgroundResource(R.drawable.shape_f4f8fb_r12)
                share.setTextColor(ContextCompat.getColor(mContext, R.color.color_c1c1c1))
            } else {
                share.text = mContext.getString(R.string.txt_share)
                share.setBackgroundResource(R.drawable.selector_00c6e7_f2f5fb_r25)
                share.setTextColor(ContextCompat.getColor(mContext, R.color.color_17d2de))
            }
        }
        helper.addOnClickListener(R.id.share_tv)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: ListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        item?.let {
            payloads.let {
                for (payload in payloads) {
                    // Only selected items are restyled here, with a different background and text
                    // colour than convert uses; an unselected item keeps its current look.
                    if (payload is String && payload == "NOTIFY_TEXTVIEW_COLOR") {
                        val share: TextView = helper.getView(R.id.share_tv)
                        if (item.isSelect) {
                            share.text = mContext.getString(R.string.txt_have_share)
                            share.setBackgroundResource(R.drawable.shape_282536_r3)
                            share.setTextColor(ContextCompat.getColor(mContext, R.color.color_626262))
                        }
                    }
                }

            }
        }

    }
}
