package view

import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The timbre clone's training page: a request's answer, or the message of its failure.
 */
interface IAIToneCloneTrainingView : BaseView<ActivityEvent> {

    fun onRequestFailed(string: String?)

    fun onRequestSuccess(anyEvent: Any?)
}
