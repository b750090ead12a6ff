package cpview

import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The CP speed-dating page: the guides to swipe through, and the match asked for with one of them.
 */
interface CPSpeedDatingListView : BaseView<ActivityEvent> {

    fun showTelriNexList(bean: CPTelriNexListBean?)

    fun showError(s: String?)

    fun onMatchSuccess(bean: CPTelriNexBean?)

    fun onMatchFailed(s: String?, code: String?)

    /** The presenter's names for the list and the match. */
    fun onGetCPTelriNexListSuccess(bean: CPTelriNexListBean?) = showTelriNexList(bean)

    fun onGetCPTelriNexListFailed(code: String?) = showError(code)

    fun onPostCPTelriNexSuccess(bean: CPTelriNexBean?) = onMatchSuccess(bean)

    fun onPostCPTelriNexFailed(code: String?, msg: String?) = onMatchFailed(msg, code)
}
