/*
 * Shows the first cancellation step: an info text chosen by account type, plus an optional
 * sub-account tip loaded from the server. initView fills the static text and wires Next, then
 * initData fetches the account status. Tapping Next sets the shared page to 2.
 */
package cn.lannenia.peanut.module.user.cancel

import app.chat.safe.AccountManager
import app.viewmodel.ExhibitionViewModel
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import net.gardanex.ApiException
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccountStatusBean
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.CancelAccountBinding
import app.adapter.provider.AccountModel
import app.observer.NetErrorSubscriber

class CancelStep1Fragment : BaseFragment() {

    lateinit var mBinding: CancelAccountBinding

    private fun initData() {
        // The tip stays in its layout state unless the response carries a non-empty
        // multi_account_remind_tip. A null bean changes nothing.
        AccountModel(context, this).getAccountStatus(object : NetErrorSubscriber<AccountStatusBean>() {
            override fun onNext(bean: AccountStatusBean?) {
                bean?.run {
                    if (!TextUtils.isEmpty(multi_account_remind_tip)) {
                        mBinding.subAccountTip.text = multi_account_remind_tip
                        mBinding.subAccountTip.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
            }
        })
    }

    private fun initView() {
        val isMainAccount = AccountManager.getOrCreateUserInfo().isMainAccount()
        // Main accounts see both text parts, while other accounts see only part 1.
        mBinding.accountCancelInfo.text = if (isMainAccount)
            (getString(R.string.hint_account_cancellation_4_part1) + getString(R.string.hint_account_cancellation_4_part2))
        else
            getString(R.string.hint_account_cancellation_4_part1)
        // Page 2 makes the activity show CancelStep2Fragment.
        mBinding.nextView.setOnClickListener {
            (requireActivity().run {
                ViewModelProvider(this).get(ExhibitionViewModel::class.java)
            }).page.value = 2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CancelAccountBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps use mBinding, which onCreateView has already assigned by this point.
        initView()
        initData()
    }
}
