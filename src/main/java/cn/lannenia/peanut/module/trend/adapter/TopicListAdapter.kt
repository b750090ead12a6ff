/*
 * Binds hot-topic rows with three parts: the title, a heat icon shown only for a positive hot
 * value, and a divider line that is hidden on the last data row.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.view.View
import android.widget.ImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 热门话题
 */
class TopicListAdapter(data: List<TopicInfoBean>) :
    BaseQuickAdapter<TopicInfoBean, BaseViewHolder>(R.layout.layout_topic_item, data) {

    override fun convert(helper: BaseViewHolder, bean: TopicInfoBean?) {
        if (bean == null) return
        helper.setText(R.id.topic_item_name_tv, bean.title) // 名字
        // 图标
        val iconView: ImageView = helper.getView(R.id.icon_heat_iv)
        // A null hot value counts as 0, so the icon is gone.
        iconView.visibility = if ((bean.hot ?: 0) > 0) View.VISIBLE else View.GONE
        // 线
        helper.setGone(R.id.view, helper.position - headerLayoutCount != (data.size - 1))
    }
}
