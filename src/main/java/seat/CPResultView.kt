package seat

/** The CP PK start and stop dialogs' name for the CP presenter's view. */
typealias CPResultView = lantaren.seat.CPView
