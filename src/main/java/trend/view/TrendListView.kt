/*
 * Declares what a trend list screen receives: topic and general overviews, follow, hot, nearby and
 * more trend pages with a refresh flag, DanMu lists, post models and messages. Of the methods
 * declared here, only showEmptyMessage and showMoreTrends lack bodies, so implementers must supply
 * those two and may skip the rest.
 */
package trend.view

import cn.lannenia.peanut.bean.TrendRoomDanMuInfoBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendOverviewBean
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import base.BasePresenter
import java.util.ArrayList

interface TrendListView : BasePresenter<ChatData> {
    fun showEmptyMessage(msg: String?)
    fun showFailure(error: String?) {}
    fun showTip(msg: String?) {}
    fun showTopicOverview(bean: TopicTrendOverviewBean?, topicTab: String) {}

    fun showTopicMessage(msg: String?, topicTab: String) {}

    fun showOverview(news: TrendOverviewBean?) {}

    fun showFollowTrends(bean: TrendListBean<TrendListInfoBean>?, refresh: Boolean) {}
    fun showHotTrends(bean: TrendListBean<TrendListInfoBean>?, refresh: Boolean) {}

    fun showDanMuList(danMuList: ArrayList<TrendRoomDanMuInfoBean>) {}
    /**
     * The empty body on the next line makes this a default no-op, unlike showMoreTrends below,
     * which has no body.
     */
    fun showNearbyTrends(bean: TrendListBean<TrendListInfoBean>?, refresh: Boolean)
    {}
    fun showMoreTrends(bean: TrendListBean<TrendListInfoBean>?, refresh: Boolean)

    fun showNoticeMessage(error: String?) {}

    fun showPostModel(bean: PostTrendModelMVBean?, postId: Int) {}
}
