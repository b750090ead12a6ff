/*
 * Binds each gift box row by loading its icon, showing its title and a diamond-price string, and
 * styling the card from the item's isSelect flag. Selection is read from the GiftBox objects, so
 * code that toggles isSelect must also refresh the adapter for the change to show.
 */
package cn.lannenia.peanut.module.lantaren.module.diygift.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class DiyGiftBoxAdapter(list: List<GiftBox>?) : BaseQuickAdapter<GiftBox, DefaultViewHolder>(R.layout.item_diy_gift_box, list) {

    override fun convert(helper: DefaultViewHolder, item: GiftBox?) {
        item?.let {
            val imgIcon = helper.getView<ImageView>(R.id.iv_icon)
            ImageLoader.getInstance().loadBasic(mContext, imgIcon, item.getIcon())
            helper.setText(R.id.name_tv, item.getTitle())
            helper.setText(R.id.desc_tv, mContext.getString(R.string.txt_diy_gift_box_diamond, item.getDiamond()))

            val rootView = helper.getView<ConstraintLayout>(R.id.root_cl)
            // The background and the check icon below both follow isSelect. A selected box gets
            // the highlighted gradient and the visible check. An unselected box gets the plain
            // gradient and no check.
            rootView.setBackgroundResource(if (item.isSelect) R.drawable.shape_bf6ee6_to_7568f0_r12 else R.drawable.shape_8676eb_to_6365dd_r12)

            helper.setVisible(R.id.icon_select_iv, item.isSelect)
        }
    }
}
