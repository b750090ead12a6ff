/*
 * Runs the account-cancellation flow in one activity by swapping a step fragment into frame_layout
 * each time the activity-scoped ExhibitionViewModel's page value changes. The step fragments move
 * the flow forward by writing page on that same shared view model, so this observer is the only
 * place that maps a page number to a screen.
 */
package cn.lannenia.peanut.module.user.cancel

import app.viewmodel.ExhibitionViewModel
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/setting/cancel_account")
class CancelAccountActivity : BaseFragmentActivity() {

    /**
     * Returns no fragment here; the step screens come only from the page observer below.
     */
    override fun createFragment(): Fragment? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSecondaryText(UiUtils.getString(R.string.cancel_account))
        val exhibitionViewModel =
            ViewModelProvider(this).get(ExhibitionViewModel::class.java)
        // The shared page value selects which step screen is shown
        exhibitionViewModel.page.observe(this) {
            // Page numbers and screen names don't line up: 4 shows CancelStep3Fragment and 3 shows
            // the hint screen. Any other value, null included, falls back to step 1. For example,
            // when the hint screen sets 4, step 3 is shown.
            val fragment = when (it) {
                2 -> CancelStep2Fragment()
                4 -> CancelStep3Fragment()
                3 -> CancelAccountHintFragment()
                else -> CancelStep1Fragment()
            }
            // replace drops the previous step from frame_layout. commitAllowingStateLoss lets a
            // page change that arrives after state is saved still commit.
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, fragment).commitAllowingStateLoss()
        }
    }
}
