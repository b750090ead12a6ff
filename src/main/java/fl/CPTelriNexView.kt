package fl

import cn.lannenia.im.bean.keep.CPTelriNexBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The CP guide dialog: the match asked for with its guide went through, or failed.
 */
interface CPTelriNexView : BaseView<FragmentEvent> {

    fun onTelriNexSuccess(cpSpeedInfo: CPTelriNexBean?)

    fun onTelriNexFailed(msg: String?, code: String?)

    /** The presenter's names for the match. */
    fun onPostCPTelriNexSuccess(bean: CPTelriNexBean?) = onTelriNexSuccess(bean)

    fun onPostCPTelriNexFailed(code: String?, msg: String?) = onTelriNexFailed(msg, code)
}
