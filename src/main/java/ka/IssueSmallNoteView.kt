package ka

import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The drifting bottle issue screen: told when a thrown note was published.
 */
interface IssueSmallNoteView : BaseView<ActivityEvent> {
    fun onPublishSuccess(result: Any?)
}
