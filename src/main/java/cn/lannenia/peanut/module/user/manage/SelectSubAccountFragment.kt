/*
 * Lets the user pick an account at login from the SCENE_LOGIN list, with rows drawn by the
 * selector adapter. Tapping the already-cached account logs in with its cached AccountInfo. A
 * stopped account asks for confirmation and logs in with the flag true, and any other account logs
 * in by uid with false. On success the app goes straight to main, with no toast.
 */
package cn.lannenia.peanut.module.user.manage

import android.view.View
import androidx.annotation.Keep
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.ui.LoginPresenter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountInfos
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 登录时的切换账号页面
 */
@Keep
class SelectSubAccountFragment : SubAccountFragment() {

    /**
     * The list is requested with SCENE_LOGIN, the scene of switching accounts at login.
     */
    override fun getSceneType() = SCENE_LOGIN

    override fun getAdapter(): BaseQuickAdapter<AccountInfos, BaseViewHolder> {
        return SelectSubAccountAdapter()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = getItem(position) ?: return
        // With no cached account info the click is dropped, since the current-account comparison
        // needs its uid.
        val accountInfo = AccountManager.getAccountInfo() ?: return
        // The AccountInfo overload reuses the cached info instead of switching by uid.
        if (item.uid == accountInfo.uid) {
            // 直接点击进入主界面
            mPresenter.loginSubAccount(requireActivity(), this, accountInfo)
        } else if (item.account_status != 0) {
            // 停用账号显示弹框
            val dialog = CommonDialog(requireActivity())
            dialog.titleStyle.text = getString(R.string.hint)
            dialog.messageStyle.text = getString(R.string.login_sub_account_status)
            dialog.positiveText = getString(R.string.login)
            dialog.listener = object : ConfirmDialogListener() {
                override fun onConfirmClick() {
                    mPresenter.loginSubAccount(requireActivity(), this@SelectSubAccountFragment, item.uid, true)
                }
            }
            dialog.show()
        } else {
            // 切换帐号
            mPresenter.loginSubAccount(requireActivity(), this, item.uid, false)
        }
    }

    /**
     * Failure leaves the user on the list with an error toast.
     */
    override fun onLoginSubAccount(result: Result<AccountInfo?>) {
        when {
            result.isFailure -> {
                UiUtils.showErrorToast(result.exceptionOrNull())
            }
            else -> {
                // 跳转首页
                LoginPresenter.goToMain(requireActivity(), false)
            }
        }
    }
}
