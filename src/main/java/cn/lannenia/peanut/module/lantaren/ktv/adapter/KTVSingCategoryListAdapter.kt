/*
 * Binds each KTV singing category cell: a cover image as background, a bottom background image
 * loaded from font_bg_url, and the category name.
 */
package cn.lannenia.peanut.module.lantaren.ktv.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.chorus.bean.KTVCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * title : KTV唱歌分类Adapter
 */

class KTVSingCategoryListAdapter :
    BaseQuickAdapter<KTVCategoryBean, DefaultViewHolder>(R.layout.item_ktv_sing_category) {

    override fun convert(helper: DefaultViewHolder, item: KTVCategoryBean) {
        // Each image view's own context goes to the loader instead of mContext.
        val ivBg: RoundedImageView = helper.getView(R.id.ktvSingCategoryBgIv)
        ImageLoader.instance().displayImage(ivBg.context, ivBg, item.cover_url)

        val ivBottomBg: RoundedImageView = helper.getView(R.id.ktvSingCategoryBottomBgIv)
        ImageLoader.instance().displayImage(ivBottomBg.context, ivBottomBg, item.font_bg_url)

        helper.setText(R.id.ktvSingCategoryTxt, item.name)

    }

}
