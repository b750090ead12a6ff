/*
 * Routed screen that hosts one of two contract preview fragments, chosen by the integer "from"
 * extra, and passes the target id, other id and "from" on to it as arguments. The bottom line and
 * fitsSystemWindows are both turned off.
 */
package cn.lannenia.peanut.module.user.contract.ui.preview

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/contract_detail/preview")
class ContractPreviewActivity : BaseFragmentActivity() {

    override fun isBottomLineVisible(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun createFragment(): Fragment {
        // Missing extras default to 0, so an absent "from" opens the kiss preview and absent ids
        // arrive as 0L.
        val from = intent.getIntExtra("from", 0)

        val args = bundleOf(
            "bundle_target_id" to intent.getLongExtra(
                "bundle_target_id",
                0L
            ),
            "bundle_other_id" to intent.getLongExtra(
                "bundle_other_id",
                0L
            ),
            "from" to from
        )

        // "from" == 1 opens the CP contract preview, anything else the kiss contract preview
        val fragment = if (from == 1) {
            CpContractPreviewFragment()
        } else {
            KissContractPreviewFragment()
        }
        fragment.arguments = args
        return fragment
    }
}
