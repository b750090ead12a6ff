/*
 * Binds each notice entry to a row showing its title and a tag image whose visibility depends on
 * the entry's tag value.
 */
package cn.lannenia.peanut.module.user.guild.adapter

import android.view.View
import android.widget.TextView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.NoticeContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GuildNoticeCoreAdapter(data: List<NoticeContentBean>?) :
    BaseQuickAdapter<NoticeContentBean, BaseViewHolder>(R.layout.layout_item_guild_notice_core, data) {

    override fun convert(helper: BaseViewHolder, item: NoticeContentBean) {
        val contentTv = helper.getView<TextView>(R.id.tv_name)
        val tagImg = helper.getView<RoundedImageView>(R.id.iv_tag)
        contentTv.text = item.title
        // The tag shows only when tag is exactly 0; null or any other value hides it. Both
        // branches set visibility, so a reused row never keeps the previous entry's state.
        if (null != item.tag && item.tag == 0) {
            tagImg.visibility = View.VISIBLE
        } else {
            tagImg.visibility = View.GONE
        }
    }
}
