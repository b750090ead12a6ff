/*
 * Tapping the topic row opens the trend list of the first topic; it does nothing when content or
 * topics is null.
 */
package trend.adapter

import android.view.View
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import app.route.RouteUtil

/**
 * 话题点击：打开第一个话题的动态列表
 */
class TopicClickListener(private val bean: TrendDetailBean) : View.OnClickListener{
    override fun onClick(v: View?) { bean.content?.topics?.get(0)?.let {
        RouteUtil.openTopicTrendList(it.id) } }
}
