package contract

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FendeTixListBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The fan groups one has joined: their list page, and the details dialog from which one leaves a
 * group. Each screen shows only its part; the rest does nothing.
 */
interface FendeTixListView : BaseView<FragmentEvent> {

    /** A page of the joined groups. */
    fun onPageLoaded(page: BasePageBean<FendeTixListBean>?, isRefresh: Boolean) {}

    fun showLoadError(message: String?) {}

    /** The page could not be loaded. */
    fun onLoadFailed() {}

    /** Leaving a group is under way (true) or over (false). */
    fun setLoadingState(loading: Boolean) {}

    fun onExitSuccess() {}

    fun showError(message: String?) {}

    /** The presenters' names for the same. */
    fun showFendeTixList(page: BasePageBean<FendeTixListBean>?, isRefresh: Boolean) = onPageLoaded(page, isRefresh)

    fun showExitLoading(loading: Boolean) = setLoadingState(loading)

    fun onExitWelviLioSuccess() = onExitSuccess()

    fun onExitWelviLioFailed(message: String?) = showError(message)
}
