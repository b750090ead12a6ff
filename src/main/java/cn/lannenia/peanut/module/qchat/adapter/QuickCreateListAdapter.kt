/*
 * Binds quick-create template rows with an image, title and description taken from each bean.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QuickCreateBean

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class QuickCreateListAdapter(
    data: MutableList<QuickCreateBean>
) : BaseQuickAdapter<QuickCreateBean, DefaultViewHolder>(
    R.layout.item_quick_create,
    data
) {

    override fun convert(helper: DefaultViewHolder, bean: QuickCreateBean?) {
        // A null bean leaves the row unchanged.
        bean?.let {
            val iconIv = helper.getView<RoundedImageView>(R.id.quick_create_star_iv)
            ImageLoader.getInstance().loadImage(mContext, iconIv, bean.image)
            helper.setText(R.id.quick_create_star_title_tv, bean.title)
            helper.setText(R.id.quick_create_star_desc_tv, bean.desc)
            helper.setGone(R.id.quick_create_star_title_tv, false)
            helper.setGone(R.id.quick_create_star_desc_tv, false)
        }
    }
}
