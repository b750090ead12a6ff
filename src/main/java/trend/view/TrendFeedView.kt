package trend.view

import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean

/**
 * A feed of posts as its presenter sees it: a page of one of the four feeds (followed users, a
 * user's profile, a type tab, a topic), the end of a request, and its failure.
 */
interface TrendFeedView {

    fun onAttentionFeedSuccess(bean: TrendListBean<TrendListInfoBean>?, isRefresh: Boolean)

    fun onProfileFeedSuccess(bean: TrendListBean<TrendListInfoBean>?, isRefresh: Boolean)

    fun onTabFeedSuccess(bean: TrendListBean<TrendListInfoBean>?, isRefresh: Boolean)

    fun onTopicTrendFeedSuccess(bean: TrendListBean<TrendListInfoBean>?, isRefresh: Boolean)

    fun onFeedEnd()

    fun onFeedFailed(message: String?)
}
