package app.search.api

import cn.lannenia.peanut.bean.LantaRenSearchResponse
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendV2Response
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 语音房搜索 v层：推荐页和结果页各自只接它们用得到的回调
 */
interface SearchView : BaseView<FragmentEvent> {

    fun showSearchRecommend(result: Result<SearchRecommendV2Response>) {}

    fun showHistory(history: List<String>) {}

    fun onDeleteSuccess()

    fun showSearchResult(response: LantaRenSearchResponse?)

    fun onSearchEmpty()

    fun onSearchError(keyword: String, errMessage: String?, errStatus: String?) {}

    fun showNoResult() {}

    fun hideSearchLoading() {}

    fun showLoading9() {}

    fun hideLoading10() {}

    fun onFollowSuccess(userId: Long)

    fun onUnfollowSuccess(userId: Long)

    fun onFollowError(message: String?)

    fun onUnfollowError(message: String?)
}
