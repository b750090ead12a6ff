package home

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBeanV2
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import mvp.BaseView

interface HomeFeedView : BaseView<ChatData> {
    fun showHomeBanner(bannerBean: HomeBannerBean)
    /**
     * Implementations must handle an empty code and message, which are the defaults when a caller
     * omits them.
     */
    fun getHomeUserFeedsFail(errCode: String? = "", errStr: String? = "")

    /**
     * These have empty default bodies, so implementers override only the ones they use.
     */
    fun showFeedCards(gender: Int, bean: BasePageBean<CardBean>?) {}
    fun onLoadError(code: Int, errorStr: String) {}

    fun showTabFeed(page: Int, tabType: String, feedsBean: FeedsBeanV2?) {}
}
