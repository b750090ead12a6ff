package family2

import cn.lannenia.peanut.module.family.bean.FamilyCallCheckBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The family call dialog: whether a call may be sent, and the call's outcome.
 */
interface FamilyCallView : BaseView<FragmentEvent> {

    fun onCallCheckResult(data: Result<FamilyCallCheckBean>)

    /** Called for both outcomes of a call. */
    fun onCallError(data: Result<Any>)

    fun onCallResult(data: Result<Any>) = onCallError(data)
}
