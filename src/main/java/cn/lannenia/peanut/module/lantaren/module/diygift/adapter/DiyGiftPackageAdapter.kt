/*
 * Binds each gift in a package list: its icon, its name, and a quantity label made of "x" followed
 * by the count.
 */
package cn.lannenia.peanut.module.lantaren.module.diygift.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.GiftBean

class DiyGiftPackageAdapter(list: List<GiftBean?>?) : BaseQuickAdapter<GiftBean, DefaultViewHolder>(R.layout.item_diy_gift_package, list) {

    override fun convert(helper: DefaultViewHolder, item: GiftBean?) {
        item?.let {
            val imgIcon = helper.getView<ImageView>(R.id.iv_icon)
            ImageLoader.getInstance().loadBasic(mContext, imgIcon, it.getIcon())
            helper.setText(R.id.name_tv, item.getName())
            helper.setText(R.id.gift_num_tv, "x${item.getGiftNum()}")
            // The quantity label is shown only when the count is above 1. A count of 3 shows "x3",
            // while 1 or 0 hides the label.
            helper.setVisible(R.id.gift_num_tv, item.getGiftNum() > 1)
        }
    }
}
