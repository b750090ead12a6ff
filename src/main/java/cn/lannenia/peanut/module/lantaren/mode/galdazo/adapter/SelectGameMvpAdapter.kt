/*
 * Binds each staff entry into a list row that shows its avatar and a localized seat-order label.
 * It also highlights any row whose entry the caller has marked as selected.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenStaffInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectGameMvpAdapter(list: List<LantaRenStaffInfo>?) :
    BaseQuickAdapter<LantaRenStaffInfo, BaseViewHolder>(R.layout.layout_select_game_mvp_item, list) {
    override fun convert(helper: BaseViewHolder, info: LantaRenStaffInfo?) {
        info?.let {
            val avatarImage = helper.getView<RoundedImageView>(R.id.avatar_img_iv)
            val bgImage = helper.getView<ImageView>(R.id.avatar_bg_iv)
            val orderTv = helper.getView<TextView>(R.id.order_tv)
            // The order label is set only when the avatar string is non-empty. A recycled row
            // bound to an entry with an empty avatar keeps the image and label text it showed
            // before.
            if (it.avatar.isNotEmpty()) {
                ImageLoader.getInstance().displayImage(mContext, avatarImage, it.avatar)
                orderTv.text = mContext.getString(R.string.location_text,it.microphoneOrder.toString())
            }
            // Both branches set visibility and text color, so a recycled row never keeps an
            // earlier row's highlight. INVISIBLE keeps the ring's space in the layout. The
            // background resource is set only in the selected branch.
            if (it.isSelect) {
                bgImage.visibility = View.VISIBLE
                bgImage.setBackgroundResource(R.drawable.shape_bd702e_oval)
                orderTv.setTextColor(mContext.resources.getColor(R.color.color_BD702E))
            } else {
                bgImage.visibility = View.INVISIBLE
                orderTv.setTextColor(mContext.resources.getColor(R.color.color_685A51))
            }
        }
    }
}
