/*
 * Shows gifts as fixed-width, full-height cells in a horizontal picker. setGiftList stores the
 * cell width and marks the first gift as selected before the list replaces the adapter data.
 * convert then reads each gift's select flag to set the cell's selected state and background.
 */
package cn.lannenia.peanut.module.message.singlechat.dialog

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.cp.IMCpGiftBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IMCpGiftAdapter : BaseQuickAdapter<IMCpGiftBean, BaseViewHolder>(R.layout.item_im_cp_gift) {

    private var itemWidth: Int = RecyclerView.LayoutParams.WRAP_CONTENT

    fun setGiftList(giftList: List<IMCpGiftBean>, itemWidth: Int) {
        this.itemWidth = itemWidth
        // Any earlier selection is cleared, so after this call only index 0 is selected; an empty
        // list selects nothing.
        giftList.forEachIndexed { index, bean ->
            bean.select = index == 0
        }
        setNewData(giftList)
    }

    override fun convert(helper: BaseViewHolder, item: IMCpGiftBean?) {
        if (item == null) return
        helper.itemView.layoutParams = RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT)
        helper.itemView.isSelected = item.select
        helper.itemView.setBackgroundResource(
            if (item.select) R.drawable.shape_im_cp_gift_item_bg else R.drawable.shape_white_r12
        )
        helper.setText(R.id.tv_gift_name, item.name ?: "")
        helper.setText(R.id.tv_gift_price, item.price ?: "")
        ImageLoader.getInstance().loadBasic(helper.itemView.context, helper.getView<ImageView>(R.id.iv_gift), item.icon)
    }
}
