/*
 * Binds each banner to a cover image whose aspect ratio depends on the banner's image direction,
 * then loads the image and reports the item as shown on every bind. The ratio is set on the layout
 * params first, and the load is posted to the view so it runs on a later UI-thread pass than the
 * ratio change.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import ga.ActionDispatcher
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.StaggeredBannerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

class EntryExpandItemAdapter(data: List<StaggeredBannerBean>?) :
    BaseQuickAdapter<StaggeredBannerBean, BaseViewHolder>(R.layout.item_hot_entry, data) {

    override fun convert(holder: BaseViewHolder, banner: StaggeredBannerBean) {
        var ratio: String
        var url: String?
        val view = holder.getView<ImageView>(R.id.cover_iv)
        val lp = view.layoutParams
        // Only the exact string "LONGITUDINAL" picks the taller 113:140 ratio and
        // longitudinal_image; any other value, null included, uses 113:65 and the first entry of
        // images.
        if (banner.image_direction_type == "LONGITUDINAL") {
            ratio = "113:140"
            url = banner.longitudinal_image
        } else {
            ratio = "113:65"
            val list = banner.images
            // A null or empty images list yields an empty URL instead of null.
            url = if (list.isNullOrEmpty()) {
                ""
            } else {
                list.getOrElse(0) { "" }
            }
        }
        if (lp is ConstraintLayout.LayoutParams) {
            lp.dimensionRatio = ratio
        }

        view.post {
            ImageLoader.getInstance().loadImage(mContext, view, url, ImageConfig.Options(R.color.color_666666, R.color.color_666666))
        }
        ActionDispatcher.trackItemShow(mContext, banner.id, 30)
    }
}
