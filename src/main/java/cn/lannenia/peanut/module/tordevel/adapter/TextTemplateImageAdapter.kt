/*
 * Shows template thumbnails, with a VIP badge on VIP templates and a gradient border plus check
 * mark on the one row at selectedPosition. Assigning selectedPosition notifies only the old and
 * new rows, and convert then rebuilds their selection views from that field.
 */
package cn.lannenia.peanut.module.tordevel.adapter

import android.view.View
import android.widget.ImageView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.GradientBorderDrawable
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.tordevel.bean.TemplateBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cn.ralvitor.image.ImageLoader as ImageConfig

class TextTemplateImageAdapter : BaseQuickAdapter<TemplateBean, BaseViewHolder>(R.layout.item_text_template_image) {

    /**
     * Starts at 0, so the first item shows as selected before any assignment. The setter skips
     * equal values and does not range-check here.
     */
    var selectedPosition: Int = 0
        set(value) {
            if (value == field) return
            val oldPosition = field
            field = value
            notifyItemChanged(oldPosition)
            notifyItemChanged(field)
        }

    override fun convert(helper: BaseViewHolder, item: TemplateBean?) {
        val ivTemplateThumb = helper.getView<RoundedImageView>(R.id.ivTemplateThumb)
        // A null item passes a null image URL to the loader.
        ImageLoader.getInstance().displayImage(mContext, ivTemplateThumb, item?.templateExampleImage)

        val vipIconView = helper.getView<ImageView>(R.id.vipIv)
        // Only an explicit true shows the badge; false or a null item hides it.
        if (item?.isVip == true) {
            vipIconView.visibility = View.VISIBLE
            // With a null or empty URL the bundled icon is used directly. Otherwise the remote
            // icon loads, with icon_vip given twice in the options.
            if (item.vipIconUrl.isNullOrEmpty()) {
                vipIconView.setImageResource(R.drawable.icon_vip)
            } else {
                ImageLoader.getInstance().displayImageWithOptions(
                    mContext,
                    vipIconView,
                    item.vipIconUrl,
                    ImageConfig.ImageOptions(
                        R.drawable.icon_vip,
                        R.drawable.icon_vip,
                        ImageView.ScaleType.FIT_CENTER
                    )
                )
            }
        } else {
            vipIconView.visibility = View.GONE
        }

        val isSelected = helper.adapterPosition == selectedPosition
        val selectedBorderView = helper.getView<View>(R.id.viewSelectedBorder)
        val selectedCheckView = helper.getView<View>(R.id.ivSelectedCheck)
        if (isSelected) {
            selectedBorderView.visibility = View.VISIBLE
            // A new drawable is built on each bind of the selected row, from the 2dp and 12dp
            // dimensions and the theme start and end colours.
            selectedBorderView.background = GradientBorderDrawable(
                mContext.resources.getDimension(R.dimen.dimen_2_dp),
                mContext.resources.getDimension(R.dimen.dimen_12_dp),
                mContext.getColor(R.color.theme_button_start),
                mContext.getColor(R.color.theme_button_end)
            )
            selectedCheckView.visibility = View.VISIBLE
        } else {
            selectedBorderView.visibility = View.GONE
            // Clearing the background stops a recycled holder from keeping the border of the row
            // that was selected before.
            selectedBorderView.background = null
            selectedCheckView.visibility = View.GONE
        }
    }
}
