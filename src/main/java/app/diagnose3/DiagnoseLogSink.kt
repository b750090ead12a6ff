/*
 * Forwards reported events to AnalyticsTracker as one "[level][module] title | content" EVENT
 * line.
 */
package app.diagnose3

import app.log.EventReporter

class DiagnoseLogSink : EventReporter {
    override fun report(level: String, module: String, title: String, content: String) {
        AnalyticsTracker.log(AnalyticsTracker.AnalyticsEvent.EVENT, "[$level][$module] $title | $content")
    }
}
