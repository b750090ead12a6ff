package contract

import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The AI song detail: each request's outcome, the song's detail, the rating's status, the renamed
 * or re-covered song's base info and the re-arranged song's base info, or the failure.
 */
interface AIMusicDetailView : BaseView<FragmentEvent> {

    fun onSongDetailResult(result: Result<Any>)

    fun onEvaluateResult(result: Result<Any>)

    fun onEditCoverResult(result: Result<Any>)

    fun onEditNameResult(result: Result<Any>)

    fun onArrangeResult(result: Result<Any>)
}
