/*
 * Forwards PetCallback results for the held activity to AnalyticsReporter: onSuccess calls the
 * page-start report, and onError calls the page-end report.
 */
package app.pet2

import analytics2.AnalyticsReporter
import androidx.fragment.app.FragmentActivity

class ActivityNavigator(private val activity: FragmentActivity) : PetCallback {

    override fun onSuccess(module: Int, page: Int, args: String) {
        AnalyticsReporter.reportPageStartFull(activity, module, page, "", args, 0)
    }

    override fun onError(module: Int, page: Int, args: String) {
        AnalyticsReporter.reportPageEndWithExtra(activity, module, page, "", args)
    }
}
