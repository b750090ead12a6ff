package app.ui

import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A page that operates on a costume show (a new order) and shows the result.
 */
interface CostumeOptView : BaseView<FragmentEvent> {

    fun onOperateResult(result: Result<Any>)
}
