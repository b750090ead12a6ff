/*
 * Handles taps on a trend tag: reports a click with the post id and author uid, then opens the
 * tag's scheme. bindTagTrend attaches it with a 1000 ms debounce.
 */
package trend.adapter

import android.view.View
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.TrendTagInfo
import app.util.AppContextHolder
import app.util.ParamMap
import analytics2.AnalyticsReporter
import app.route.RouteScheme

/** 动态标签点击：上报埋点并跳转标签的scheme */
class TrendTagClickListener(
    private val contentBean: ContentBean?,
    private val authorBean: AuthorBean?,
    private val tagInfo: TrendTagInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        val paramMap = ParamMap()
        paramMap.put("post_id", contentBean?.post_id)
        paramMap.put("author_uid", authorBean?.uid)
        AnalyticsReporter.reportClickWithExtra(AppContextHolder.context, -203, 20, paramMap.map.toString())
        // Navigation runs only after the report, using tagInfo.scheme exactly as given.
        RouteScheme.navigate(tagInfo.scheme, null)
    }
}
