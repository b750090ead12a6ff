/*
 * Binds each family into the small recommend layout by loading only its avatar, with no other
 * fields or text set.
 */
package cn.lannenia.peanut.module.message.ui.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class HeaderSmallFamilyRecommendAdapter :
    BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder>(R.layout.family_message_tab_recommend_item_small) {

    override fun convert(
        helper: DefaultViewHolder, item: FamilyCommInfoBean
    ) {
        val imageIv = helper.getView<RoundedImageView>(R.id.familySmallAvatarIv)
        // Uses the image view's own context and calls loadImage with no options, unlike the other
        // adapters, which pass mContext and avatar options.
        ImageLoader.getInstance().loadImage(imageIv.context, imageIv, item.avatar)
    }
}
