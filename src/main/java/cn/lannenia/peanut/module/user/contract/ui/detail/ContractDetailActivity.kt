/*
 * Routed at /me/contract_wall_detail. It copies the target id, other id, from value and
 * announcement icon from the intent into a fragment argument bundle. It then hosts the CP contract
 * fragment when from is 1 and the kiss contract fragment otherwise.
 */
package cn.lannenia.peanut.module.user.contract.ui.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/contract_wall_detail")
class ContractDetailActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        // A missing extra gives -1, which falls through to the kiss fragment.
        val intentFrom = intent.getIntExtra("from", -1)
        // Missing ids are passed on as 0L; the icon entry is null when the extra is absent.
        val arguments = bundleOf(
            "bundle_target_id" to intent.getLongExtra("bundle_target_id", 0L),
            "bundle_other_id" to intent.getLongExtra("bundle_other_id", 0L),
            "from" to intentFrom,
            "bundle_announcement_icon" to intent.getStringExtra("bundle_announcement_icon")
        )
        return if (intentFrom == 1) {
            CpContractDetailFragment().apply { this.arguments = arguments }
        } else {
            KissContractDetailFragment().apply { this.arguments = arguments }
        }
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun isBottomLineVisible(): Boolean = false
}
