package lantaren.seat

/**
 * What a CP room's presenter reports to (the start, stop and add-time dialogs, the relation
 * select dialog): the result of a CP PK control request. Success carries the room's new CP PK
 * info, null when none came back; failure carries the request's error.
 */
interface CPView {
    fun onCpControlResult(result: Result<Any?>) = Unit
}

/** The add-time dialog's name for the CP presenter's view that hears the result. */
typealias ApiCallback = seat.CPResultView

/** The relation select dialog's view: a CP presenter's view that also hears a tagged result. */
interface PresenterView : CPView {
    fun onResult(tag: Any)
}
