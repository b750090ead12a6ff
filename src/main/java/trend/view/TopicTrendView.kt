package trend.view

import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A topic's page: its overview for one tab (null when the answer held none), or the error of that
 * tab's request.
 */
interface TopicTrendView : BaseView<ActivityEvent> {
    fun onOverviewLoaded(overviewBean: TopicTrendOverviewBean?, tab: String)

    fun onOverviewError(message: String?, tab: String)
}
