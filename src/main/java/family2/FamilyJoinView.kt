package family2

import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A family's join condition: the type that the server accepted, or the error.
 */
interface FamilyJoinView : BaseView<ActivityEvent> {

    fun onJoinTypeSaved(type: Int)

    fun showError(message: String?)

    fun onConditionSuccess(type: Int) = onJoinTypeSaved(type)

    fun onConditionError(message: String?) = showError(message)
}
