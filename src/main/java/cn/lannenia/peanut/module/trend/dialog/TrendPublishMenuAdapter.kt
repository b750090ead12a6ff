/*
 * Binds TrendPublishMenuItemBean rows for a BaseQuickAdapter list. Each row gets the item title,
 * an icon and an optional tag image. The icon and tag are each hidden when nothing is available to
 * show.
 */
package cn.lannenia.peanut.module.trend.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TrendPublishMenuItemBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TrendPublishMenuAdapter : BaseQuickAdapter<TrendPublishMenuItemBean, BaseViewHolder>(R.layout.item_trend_publish_menu) {

    override fun convert(helper: BaseViewHolder, item: TrendPublishMenuItemBean) {
        helper.setText(R.id.tvTitle, item.title)
        bindIcon(helper, item)
        bindTag(helper, item)
    }

    private fun bindTag(helper: BaseViewHolder, item: TrendPublishMenuItemBean) {
        val tagView = helper.getView<ImageView>(R.id.ivTag)
        // TextUtils.isEmpty treats only null and "" as empty, so a whitespace-only tag still shows
        // the view and is passed to the loader.
        if (!TextUtils.isEmpty(item.tag)) {
            tagView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(mContext, tagView, item.tag, UiUtils.defaultImageOptions())
        } else {
            tagView.visibility = View.GONE
        }
    }

    private fun bindIcon(helper: BaseViewHolder, item: TrendPublishMenuItemBean) {
        val iconView = helper.getView<ImageView>(R.id.itemIcon)
        // A remote icon wins over localIcon. A localIcon of 0 means no local resource, and the
        // view is hidden when neither is set.
        if (!TextUtils.isEmpty(item.icon)) {
            iconView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(mContext, iconView, item.icon, UiUtils.defaultImageOptions())
        } else if (item.localIcon != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(item.localIcon)
        } else {
            iconView.visibility = View.GONE
        }
    }
}
