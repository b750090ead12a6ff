package trend.view

import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.TrendConfigBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The publish page: the outcome of posting a trend, of deleting the draft, of an MV post and of
 * loading the publish config (topics and draft).
 */
interface TrendPostView : BaseView<ActivityEvent> {
    fun onPostTrendSuccess()

    /**
     * showError is false for the server codes the page keeps quiet about (9505 and 9509).
     */
    fun onPostTrendFailed(msg: String?, showError: Boolean)

    fun onDeleteDraftSuccess() {}
    fun onDeleteDraftFailed(msg: String?) {}
    fun onPostTrendModelMVSuccess(bean: PostTrendModelMVBean?) {}
    fun onPostTrendModelMVFailed(msg: String?) {}
    fun onTrendConfigLoaded(config: TrendConfigBean)
    fun onTrendConfigFailed(msg: String?)
}
