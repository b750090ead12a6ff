package trend.view

import cn.lannenia.peanut.bean.trend.TrendOverviewBean

/**
 * The square page that shows the cached overview first and then the live one: besides the list
 * callbacks it takes the cached page, and the live first page once cached data is on screen (null
 * when the refresh failed or went stale).
 */
interface TrendOverviewView : TrendListView {
    fun showOverviewFirstPage(data: TrendOverviewBean?)

    fun showOverviewFromCache(data: TrendOverviewBean)
}
