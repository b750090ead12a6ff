/*
 * Binds the pet choice rows: the pet icon, a tag image, the name, and a marker for the selected
 * item.
 */
package cn.lannenia.peanut.module.pet.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PetItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader.ImageOptions

class PetChangeItemAdapter(list: List<PetItemBean>?) :
    BaseQuickAdapter<PetItemBean, BaseViewHolder>(R.layout.item_pet_change, list) {
    override fun convert(helper: BaseViewHolder, bean: PetItemBean?) {
        // Views are looked up before the null check, but a null bean sets nothing, so the row
        // keeps its old content.
        val icon = helper.getView<RoundedImageView>(R.id.pet_change_icon_iv)
        val typeIv = helper.getView<RoundedImageView>(R.id.pet_change_type_iv)

        bean?.let {
            ImageLoader.getInstance().loadBasic(mContext, icon, bean.icon)
            ImageLoader.getInstance().loadInto(
                mContext,
                typeIv,
                bean.tag,
                ImageOptions(
                    0, 0, ImageView.ScaleType.FIT_CENTER
                )
            )
            helper.setText(R.id.pet_change_name_tv, bean.name)
            // Set again on every bind, so a recycled row does not keep a stale selection mark.
            helper.setVisible(R.id.pet_change_select_iv, bean.isSelect)
        }
    }
}
