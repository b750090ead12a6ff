/*
 * Binds each background entry of a grid. Entries with a URL show the loaded image and an in-use
 * badge, and show a change label only in the first slot when md5 is blank. Entries without a URL
 * show a cleared image with an add icon. Selection shows a marker and a framed background. The add
 * icon and the change label are registered as child-click targets, so the owner's child-click
 * listener handles both.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import core.framework.app.image.ImageUtils
import cn.ralvitor.image.ImageLoader as ImageLoaderFactory

class LantaRenBgAdapter(data: MutableList<LantaRenBgBean>)
    : BaseQuickAdapter<LantaRenBgBean, BaseViewHolder>(R.layout.item_voice_room_open_bg, data) {

    override fun convert(helper: BaseViewHolder, item: LantaRenBgBean?) {
        val backgroundIv = helper.getView<RoundedImageView>(R.id.iv_background)
        val usedTv = helper.getView<TextView>(R.id.tv_background_used)
        val addIconIv = helper.getView<ImageView>(R.id.iv_background_add_icon)
        val changeTv = helper.getView<TextView>(R.id.tv_background_change)
        item?.let {
            // Every visibility is set in both branches because holders are recycled, so no row
            // shows the previous item's state.
            if (item.url.isNotEmpty()) {
                ImageLoaderFactory.get().loadWithOptions(backgroundIv.context, backgroundIv, item.url, ImageUtils.defaultOptions())
                usedTv.visibility = if (item.used) View.VISIBLE else View.GONE
                addIconIv.visibility = View.GONE
                // Example: an item at position 0 with an md5 of only spaces shows the change
                // label, while the same item at position 1 does not.
                if (helper.adapterPosition == 0 && item.md5.isBlank()) {
                    changeTv.visibility = View.VISIBLE
                } else {
                    changeTv.visibility = View.GONE
                }
            } else {
                backgroundIv.setImageDrawable(null)
                usedTv.visibility = View.GONE
                addIconIv.visibility = View.VISIBLE
                changeTv.visibility = View.GONE
            }
            helper.setVisible(R.id.room_bg_select_img, item.selected)
            helper.getView<View>(R.id.room_bg_view).run {
                background = if (item.selected) {
                    ImageUtils.getDrawable(this.context, R.drawable.shape_s_17d2de_r10)
                } else {
                    null
                }
            }
            addClickListeners(helper)
        }
    }

    fun addClickListeners(helper: BaseViewHolder) {
        helper.addOnClickListener(R.id.iv_background_add_icon, R.id.tv_background_change)
    }

    fun setSelectionEnabled(selectionEnabled: Boolean) {
    }
}
