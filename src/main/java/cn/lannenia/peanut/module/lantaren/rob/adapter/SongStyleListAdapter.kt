/*
 * Binds play-list styles to cover tiles. In dialog mode a tile also gets padding and a background
 * that follows isSelect. It also gets a label, shown only for the entry whose id equals
 * songStyleId. Outside dialog mode the label is always hidden. The cover image is cleared when a
 * row is recycled.
 */
package cn.lannenia.peanut.module.lantaren.rob.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.rob.bean.PlayListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.lannenia.peanut.util.UiUtils.dpToPx
import cn.ralvitor.image.ImageLoader as ImageConfig
import java.util.ArrayList

/**
 * 风格列表适配
 *
 */
class SongStyleListAdapter(list: ArrayList<PlayListBean>?, private val isDialog: Boolean = false, private val songStyleId: Long? = -1L) :
    BaseQuickAdapter<PlayListBean, BaseViewHolder>(R.layout.item_song_style, list) {

    override fun convert(helper: BaseViewHolder, bean: PlayListBean?) {
        bean?.let {
            val songStyleIV = helper.getView<RoundedImageView>(R.id.song_style_iv)
            val songStyleTV = helper.getView<TextView>(R.id.song_style_tv)
            if (isDialog) {
                val rootCl = helper.getView<ConstraintLayout>(R.id.root_cl)
                val padding = dpToPx(7)
                rootCl.setPadding(padding, padding, padding, padding)
                rootCl.setBackgroundResource(
                    if (it.isSelect) R.drawable.shape_4f21b2_r27 else R.drawable.shape_240f5a_r27
                )
                // Label visibility follows songStyleId while the background follows isSelect, so
                // the two can mark different entries.
                songStyleTV.visibility = if (it.id == songStyleId) View.VISIBLE else View.GONE
            } else {
                songStyleTV.visibility = View.GONE
            }
            ImageLoader.getInstance().loadImageWithOptions(
                mContext, songStyleIV, it.cover_url,
                ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_XY)
            )
        }
    }

    /**
     * Clears the cover image loaded into this holder once RecyclerView recycles it; convert loads
     * a new cover on the next bind.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val view = holder.getView<View>(R.id.song_style_iv)
        ImageLoader.getInstance().clear(mContext, view)
    }
}
