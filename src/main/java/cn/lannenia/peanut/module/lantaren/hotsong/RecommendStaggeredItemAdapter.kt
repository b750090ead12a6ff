/*
 * Binds ad banners into the staggered cover layout: the item at position 0 gets the tall 167:140
 * ratio and every other item 167:65. The background image then loads in a callback posted to the
 * item view.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import ga.ActionDispatcher
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.HotSongAD
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecommendStaggeredItemAdapter(data: List<HotSongAD>?) :
    BaseQuickAdapter<HotSongAD, BaseViewHolder>(R.layout.item_hot_entry, data) {

    override fun convert(holder: BaseViewHolder, banner: HotSongAD) {
        val position = holder.bindingAdapterPosition
        val imageView = holder.getView<ImageView>(R.id.cover_iv)
        val lp = imageView.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            if (position == 0) {
                lp.dimensionRatio = "167:140"
            } else {
                lp.dimensionRatio = "167:65"
            }
        }
        holder.itemView.post {
            ImageLoader.getInstance().displayImage(mContext, imageView, banner.bg_img)
        }
        // The tracked values are constants, so every item reports the same event whichever ad it
        // shows.
        ActionDispatcher.trackShow(mContext, -8012, 26)
    }
}
