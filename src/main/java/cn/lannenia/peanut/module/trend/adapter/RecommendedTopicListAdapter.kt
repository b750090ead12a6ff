/*
 * Binds recommended topic rows. Each row shows the title with a hash sign in front and picks one
 * of two background drawables from the bean's selected flag.
 */
package cn.lannenia.peanut.module.trend.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecommendedTopicListAdapter(data: List<TopicInfoBean>) :
    BaseQuickAdapter<TopicInfoBean, BaseViewHolder>(R.layout.layout_recommended_topic_item, data) {

    override fun convert(helper: BaseViewHolder, bean: TopicInfoBean?) {
        if (bean == null) return
        // The background is set again on every bind, so a recycled row never keeps the previous
        // topic's selected look.
        helper.getView<ConstraintLayout>(R.id.topic_item_cl)?.setBackgroundResource(if (bean.isSelected) R.drawable.shape_17d2de_20_r12 else R.drawable.shape_f4f8fb_r12)
        helper.setText(R.id.topic_item_name_tv, "#" + bean.title)
    }
}
