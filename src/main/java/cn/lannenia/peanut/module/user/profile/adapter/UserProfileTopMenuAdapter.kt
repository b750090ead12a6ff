/*
 * Binds the profile's top menu entries: an icon, a name and an optional tag image, which is shown
 * only when tagIcon is non-empty.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TopItem
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserProfileTopMenuAdapter : BaseQuickAdapter<TopItem, BaseViewHolder>(R.layout.item_mine_profile_top_menu){

    public override fun convert(helper: BaseViewHolder, item: TopItem?) {
        ImageLoader.getInstance().loadBasic(mContext,helper.getView(R.id.iconIv),item?.icon)
        helper.setText(R.id.nameTv,item?.name)

        // The tag shows only for a non-null, non-empty tagIcon. A null item or a null tagIcon
        // gives false.
        val haveTag = item?.tagIcon?.run { (length > 0) } ?: false
        helper.setGone(R.id.tagIconIv,haveTag)
        if(haveTag){
            // Loads the tag only while it is visible. When it is hidden, the view is gone and
            // nothing is loaded.
            ImageLoader.getInstance().loadInto(mContext,helper.getView(R.id.tagIconIv),item?.tagIcon,ToastUtils.defaultImageOptions())
        }
    }
}
