package app.user

/**
 * The events that [EventReportManager] reports, under the name the server files them by.
 */
enum class ReportEventType(val event_name: String) {
    RECHARGE("recharge")
}
