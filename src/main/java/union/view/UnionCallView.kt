package union.view

import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The union call dialog: whether a call may be sent, and the call's outcome.
 */
interface UnionCallView : BaseView<FragmentEvent> {

    fun onCallCheckResult(result: Result<Any>)

    fun onCallResult(result: Result<Any>)
}
