/*
 * On click, reports an analytics event whose extras are a JSON object holding post_id and the
 * source tab, then navigates to the use style's scheme.
 */
package trend.adapter

import android.content.Context
import android.view.View
import analytics2.AnalyticsReporter
import app.route.RouteScheme
import app.util.JsonParams
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.TrendUseStyleBean

class ReportingClickListener(
    private val contentBean: ContentBean,
    private val currentTabId: Int,
    private val context: Context,
    private val useStyle: TrendUseStyleBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val jsonParams = JsonParams()
        jsonParams.put("post_id", contentBean.getPost_id())
        jsonParams.put("from", currentTabId)
        // The extras go to the reporter as the serialized JSON string.
        val params = jsonParams.jsonObject.toString()
        AnalyticsReporter.reportClickWithExtra(context, -611, 20, params)
        // Navigation runs after reporting, so the click is recorded before the route opens.
        RouteScheme.navigate(useStyle.scheme, null)
    }
}
