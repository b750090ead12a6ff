/*
 * Binds family recommendation items into the recommend-item layout. Each bound row gets a
 * background drawn at random from four shapes, a resized avatar, a kind icon and the family name.
 */
package cn.lannenia.peanut.module.message.ui.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader.ImageOptions

class HeaderFamilyRecommendListAdapter :
    BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder>(R.layout.family_message_tab_recommend_item) {

    /**
     * Holds four background shapes. random() on this non-empty list cannot throw, and a new pick
     * is made on every bind, so a recycled row may change colour.
     */
    @JvmField
    val backgroundResIds = arrayListOf(R.drawable.shape_family_bg1, R.drawable.shape_family_bg2, R.drawable.shape_family_bg3, R.drawable.shape_family_bg4)

    override fun convert(
        helper: DefaultViewHolder, item: FamilyCommInfoBean?
    ) {
        helper.setBackgroundRes(R.id.bgView, backgroundResIds.random())
        // item is nullable, so every field below is read with ?. and a null item passes null
        // values on to the loader and text calls.
        helper.getView<RoundedImageView>(R.id.familyAvatarIv)?.let {
            ImageLoader.getInstance().displayImage(mContext, it, UiUtils.resizeImageUrl(item?.avatar, 55), UiUtils.avatarImageOptions())
        }
        helper.getView<ImageView>(R.id.familyTagIv)?.let {
            ImageLoader.getInstance().displayImage(mContext, it, item?.kind_icon, ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        helper.setText(R.id.familyNameTxt, item?.name)
    }
}
