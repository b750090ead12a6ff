/*
 * Binds each record row with the nickname, the message, the avatar loaded into the rounded header
 * and the creation time formatted by DateUtils. The visibility of the online label follows
 * online_status.
 */
package cn.lannenia.peanut.module.user.sollatix.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SollatixRecordListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.datetime.DateUtils

/**
 *  Description : 搭讪记录 Adapter
 */
class SollatixRecordListAdapter : BaseQuickAdapter<SollatixRecordListBean, BaseViewHolder>(R.layout.item_sollatix_record) {
    override fun convert(helper: BaseViewHolder, bean: SollatixRecordListBean?) {
        // A null bean leaves the holder unchanged, so it keeps the previous row's content.
        bean?.run {
            helper.setText(R.id.tv_sollatix_name, nick_name)
            helper.setText(R.id.tv_sollatix_context, message)
            val sollatixHeader = helper.getView<RoundedImageView>(R.id.iv_sollatix_header)
            ImageLoader.getInstance().loadImage(mContext, sollatixHeader, avatar)
            helper.setText(R.id.tv_sollatix_time, DateUtils.formatMessageTime(create_time.toLong()))
            // A negative status hides the label, so a reused holder does not keep the previous
            // row's visibility.
            if (bean.online_status > -1) {
                // In this adapter library, setGone(id, true) shows the view, so the label is
                // visible only when the status is 1; a status of 0 hides it.
                helper.setGone(R.id.tv_on_line_type, bean.online_status == 1)
            } else {
                helper.setGone(R.id.tv_on_line_type, false)
            }
        }
    }

}
