/*
 * Shows each online user only as a round avatar loaded from the bean's avatar field, with no text
 * and no click handling.
 */
package cn.lannenia.peanut.module.union.chat.ui.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.chat.bean.OnLineUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UnionOnLineUserAdapter : BaseQuickAdapter<OnLineUserBean, BaseViewHolder>(R.layout.union_item_online_user) {
    override fun convert(helper: BaseViewHolder, bean: OnLineUserBean?) {
        helper.getView<RoundedImageView>(R.id.unionUserAvatarIv).run {
            ImageLoader.getInstance().loadBasic(context, this, bean?.avatar)
        }
    }
}
