/*
 * Does the same as ActivityNavigator, but for a Fragment: success goes to the fragment page-start
 * report, and error to the fragment page-end report.
 */
package app.pet2

import analytics2.AnalyticsReporter
import androidx.fragment.app.Fragment

class FragmentNavigator(private val fragment: Fragment) : PetCallback {

    override fun onSuccess(module: Int, page: Int, args: String) {
        AnalyticsReporter.reportFragmentPageStartFull(fragment, module, page, "", args, 0)
    }

    override fun onError(module: Int, page: Int, args: String) {
        AnalyticsReporter.reportFragmentPageEndWithExtra(fragment, module, page, "", args)
    }
}
