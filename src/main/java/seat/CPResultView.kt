package seat

import lantaren.seat.CPView

/**
 * The CP PK start, stop and add-time dialogs' view of the CP presenter: the control request's
 * result, with Unit for a success that brought no info back.
 */
interface CPResultView : CPView {
    fun onResult(result: Result<Any>)

    override fun onCpControlResult(result: Result<Any?>) {
        onResult(result.map { it ?: Unit })
    }
}
