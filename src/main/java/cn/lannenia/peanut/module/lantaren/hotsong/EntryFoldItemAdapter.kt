/*
 * Binds each banner to its fold_image cover, with color_666666 passed for both option colors.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.StaggeredBannerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

class EntryFoldItemAdapter(data: List<StaggeredBannerBean>?) :
    BaseQuickAdapter<StaggeredBannerBean, BaseViewHolder>(R.layout.item_hot_entry_fold, data) {

    override fun convert(holder: BaseViewHolder, banner: StaggeredBannerBean) {
        val view = holder.getView<ImageView>(R.id.cover_iv)
        // No ratio is set and the load is not posted, so it runs during binding and nothing is
        // tracked.
        ImageLoader.getInstance().loadImage(mContext, view, banner.fold_image, ImageConfig.Options(R.color.color_666666, R.color.color_666666))
    }
}
