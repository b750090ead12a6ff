/*
 * Shows a bottom dialog whose account list is sized to the number of accounts; back press and
 * outside touch do not close it. show adds it to the activity synchronously with
 * commitNowAllowingStateLoss. onViewCreated sets the list height from AccountManager's account
 * info, capped at 80% of the screen height. Destroying the view also dismisses the dialog.
 */
package cn.lannenia.peanut.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.SelectSubAccountDialogBinding
import kotlin.math.min

class SelectSubAccountDialog: BaseDialogFragment() {
    companion object {
        fun show(activity: FragmentActivity) {
            val dialogFragment = SelectSubAccountDialog()
            activity.supportFragmentManager.beginTransaction().add(dialogFragment, SelectSubAccountDialog::class.java.name)
                .commitNowAllowingStateLoss()
        }
    }

    private lateinit var binding: SelectSubAccountDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touch do not close it, so only a dismiss call from code removes
        // it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SelectSubAccountDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // dismissAllowingStateLoss does not throw if the host has already saved its state, so
        // tearing down the view always also removes the dialog.
        dismissAllowingStateLoss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without account info the list keeps the height from its layout.
        val accountInfo = AccountManager.getAccountInfo() ?: return
        // One row more than the sub-account count.
        val accountCnt = accountInfo.sub_account_cnt + 1
        val dialogHeight = UiUtils.dp2px(105) * accountCnt
        val maxHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
        // Each row is 105 dp. For example, 2 sub-accounts at 3 px per dp give 3 × 315 = 945 px,
        // which is used unless it exceeds 80% of the screen (1920 px on a 2400 px screen).
        binding.accountListView.layoutParams.height = min(dialogHeight, maxHeight)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }
}
