package contract

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FendeTixListBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The fan-group screens as their presenters see them. FendeTixJoinPresenter answers a page of the
 * joined groups with [showFendeTixList]; WelviLioExitPresenter reports an exit with
 * [showExitLoading], [onExitWelviLioSuccess] and [onExitWelviLioFailed]. Each answer is handed on
 * to the name the screens override; the others stay empty unless a screen fills them.
 */
interface FendeTixListView : BaseView<FragmentEvent> {

    fun showLoadError(message: String?) {}

    fun onPageLoaded(page: BasePageBean<FendeTixListBean>?, isRefresh: Boolean) {}

    fun onLoadFailed() {}

    fun showFendeTixList(page: BasePageBean<FendeTixListBean>?, isRefresh: Boolean) = onPageLoaded(page, isRefresh)

    fun setLoadingState(loading: Boolean) {}

    fun showError(message: String?) {}

    fun onExitSuccess() {}

    fun showExitLoading(loading: Boolean) = setLoadingState(loading)

    fun onExitWelviLioSuccess() = onExitSuccess()

    fun onExitWelviLioFailed(message: String?) = showError(message)
}
