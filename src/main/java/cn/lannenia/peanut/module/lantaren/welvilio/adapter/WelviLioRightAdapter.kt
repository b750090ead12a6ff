/*
 * Binds one right row with a name, an optional description and an icon. The icon loads with
 * cover_white_place_holder passed for both drawable options.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.RightItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader.ImageOptions

class WelviLioRightAdapter : BaseQuickAdapter<RightItem, BaseViewHolder>(R.layout.item_fans_group_right) {

    override fun convert(helper: BaseViewHolder, item: RightItem?) {
        // A null item returns early and leaves the row as previously bound.
        val data = item ?: return
        helper.setText(R.id.tv_right_name, data.name ?: "")
        val descView = helper.getView<TextView>(R.id.tv_right_desc)
        descView.text = data.desc ?: ""
        // The description is hidden when null or blank. Its text is still set first, so a recycled
        // row never keeps an old description.
        descView.isVisible = !data.desc.isNullOrBlank()
        val iconView = helper.getView<ImageView>(R.id.iv_right_icon)
        ImageLoader.getInstance().loadInto(mContext, iconView, data.icon, ImageOptions(R.drawable.cover_white_place_holder, R.drawable.cover_white_place_holder))
    }
}
