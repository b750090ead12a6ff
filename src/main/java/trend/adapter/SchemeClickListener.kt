/*
 * Handles a tap on a trend tag: it reports a click carrying the post id and author uid, then opens
 * the tag's scheme. Either bean may be null; the tag info may not.
 */
package trend.adapter

import analytics2.AnalyticsReporter
import android.view.View
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.TrendTagInfo
import app.util.AppContextHolder
import app.util.JsonParams
import app.route.RouteScheme

/**
 * 标签点击：埋点上报 + 跳转 Scheme
 */
class SchemeClickListener(
    private val bean: ContentBean?,
    private val author: AuthorBean?,
    private val info: TrendTagInfo
) : View.OnClickListener{
    override fun onClick(v: View?) {
        val param = JsonParams()
        // These keys and the -203 code match the tag view report in convertNormalTrend.
        param.put("post_id", bean?.post_id)
        param.put("author_uid", author?.uid)
        AnalyticsReporter.reportClickWithExtra(
            AppContextHolder.getContext(),
            -203,
            20,
            param.json.toString()
        )
        RouteScheme.navigate(info.scheme, null)
    }
}
