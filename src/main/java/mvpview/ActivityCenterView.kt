package mvpview

import cn.lannenia.peanut.bean.ActivityCenterBean
import cn.lannenia.peanut.bean.BasePageBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The activity center's list: a page of activities (isRefresh for a reload rather than the next
 * page), a server error with its message, or no network.
 */
interface ActivityCenterView : BaseView<FragmentEvent> {

    /** A page request starts; the list shows its own loading state. */
    fun onLoadStart() {}

    fun showData(data: BasePageBean<ActivityCenterBean>?, isRefresh: Boolean)

    fun showError(errorMsg: String?)

    fun showNetError()
}
