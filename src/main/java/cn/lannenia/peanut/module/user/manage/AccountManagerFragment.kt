/*
 * Drives the account-management screen. It lists accounts for SCENE_MANAGE, appends an add-account
 * footer card when the server's create entrance is enabled, and switches to a tapped account. The
 * footer opens a dialog that either requests account base info, whose result opens
 * RegisterProfileActivity, or navigates to a server-supplied scheme. Tapping a row calls
 * loginSubAccount, with a confirmation step for stopped accounts. On success a custom toast is
 * shown and the app goes to main. While LantaRenManager reports combine info, both creating and
 * switching are stopped with an informational dialog.
 */
package cn.lannenia.peanut.module.user.manage

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.net.ApiDataException
import app.route.RouteScheme
import toast.ToastUtils
import app.ui.LoginPresenter
import app.util.ParamMap
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountCreateEntrance
import cn.lannenia.peanut.bean.account.AccountInfos
import cn.lannenia.peanut.bean.account.AccountsBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.login.RegisterProfileActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import analytics2.AnalyticsReporter

open class AccountManagerFragment : SubAccountFragment() {

    companion object {
        /**
         * Checks run in order: super-pure mode ends with a toast. Then create_status 1 allows
         * creation here, unless combine info exists, which shows only a notice. Any other status
         * shows a single-button dialog that follows confirm_scheme_url.
         */
        private fun showCreateAccountDialog(
            fragment: AccountManagerFragment,
            createEntrance: AccountCreateEntrance,
            view: View
        ) {
            if (AccountManager.isSuperPure()) {
                UiUtils.showToast(fragment, R.string.pure_mode_tip)
                return
            }
            if (createEntrance.create_status == 1) {
                if (LantaRenManager.getInstance().hasCombineInfo()) {
                    val dialog = CommonDialog(fragment.requireActivity())
                    dialog.titleStyle.text = fragment.getString(R.string.hint)
                    dialog.messageStyle.text = fragment.getString(R.string.create_account_tips)
                    dialog.showNegative = false
                    dialog.positiveText = fragment.getString(R.string.i_know)
                    dialog.show()
                } else {
                    val dialog = CommonDialog(fragment.requireActivity())
                    dialog.titleStyle.text = createEntrance.remind_title
                    dialog.messageStyle.text = createEntrance.remind_tip
                    dialog.positiveText = createEntrance.confirm_btn_text
                    dialog.negativeText = fragment.getString(R.string.cancel)
                    dialog.listener = object : ConfirmDialogListener() {
                        // The presenter's answer comes back through onGetAccountBaseInfo below.
                        override fun onConfirmClick() {
                            // 创建子账号
                            fragment.mPresenter.accountBaseInfo()
                        }
                    }
                    dialog.show()
                }
            } else {
                val dialog = CommonDialog(fragment.requireActivity())
                dialog.titleStyle.text = createEntrance.remind_title
                dialog.messageStyle.text = createEntrance.remind_tip
                dialog.positiveText = createEntrance.confirm_btn_text
                dialog.showNegative = false
                dialog.listener = object : ConfirmDialogListener() {
                    override fun onConfirmClick() {
                        RouteScheme.navigate(createEntrance.confirm_scheme_url, null)
                    }

                }
                dialog.show()
            }
        }
    }

    /**
     * Requests the list with SCENE_MANAGE, the management scene.
     */
    override fun getSceneType() = SCENE_MANAGE

    override fun getAdapter(): BaseQuickAdapter<AccountInfos, BaseViewHolder> = AccountManagerAdapter()

    override fun layoutId(): Int {
        return R.layout.layout_account_manage
    }

    /**
     * Replaces the base handler without calling super, so the error toast and the code "96060"
     * report both happen here; success caches random profiles before opening profile registration.
     */
    override fun onGetAccountBaseInfo(result: Result<AccountInfo?>) {
        when {
            result.isFailure -> {
                UiUtils.showErrorToast(result.exceptionOrNull())
                val exception = result.exceptionOrNull()
                if (exception is ApiDataException && exception.code == "96060") {
                    //打点
                    val hashMap = ParamMap()
                    // The reported type is the noble level, or "0" when there is no noble info or
                    // its level is null or empty.
                    val type = if (AccountManager.getNobleInfo() != null && !AccountManager.getNobleInfo()?.nobleLevel.isNullOrEmpty()) {
                        AccountManager.getNobleInfo()?.nobleLevel
                    } else {
                        "0"
                    }
                    hashMap.put("havenobleCard_type", type)
                    hashMap.put("uid", AccountManager.getUid4())
                    AnalyticsReporter.reportViewWithExtra(mContext, -6104, 30, hashMap.map.toString())
                }
            }
            else -> {
                val info = result.getOrNull() as AccountInfo
                LoginPresenter.cacheRandomProfiles(info)
                var intent = Intent(getContext(), RegisterProfileActivity::class.java)
                // The register age config from the base info travels to the profile activity as an
                // intent extra.
                intent.putExtra("user_register_age_config", info.registerAgeConfig)
                startActivity(intent)
            }
        }
    }

    override fun onGetAccountsList(result: Result<AccountsBean?>) {
        // The base call fills the rows first, so the footer added below follows them.
        super.onGetAccountsList(result)
        if (result.isSuccess) {
            //添加账号入口卡片
            val response = result.getOrNull() as AccountsBean
            val createEntrance = response.create_entrance
            if (createEntrance != null && createEntrance.entrance_status == 1) {
                addCreateEntranceFooter(createEntrance)
            }
            // When the logged-in user is not a main account (account_type != 1), the sub-account
            // tip view is shown.
            if (AccountManager.getOrCreateUserInfo().account_type != 1) {
                this.view?.findViewById<View?>(R.id.sub_account_tip)?.visibility = View.VISIBLE
            }
        }
    }

    fun addCreateEntranceFooter(createEntrance: AccountCreateEntrance) {
        mRecyclerView?.run {
            // Inflated against the RecyclerView for its layout params but not attached; the
            // adapter attaches it as a footer.
            val itemView = layoutInflater.inflate(R.layout.layout_item_add_account, this, false)
            mAdapter.addFooterView(itemView)
            itemView.setOnClickListener {
                showCreateAccountDialog(this@AccountManagerFragment, createEntrance, it)
            }
        }
    }

    /**
     * A missing item or the current account (uid equal to getUid4) is ignored. Combine info blocks
     * switching with a notice, a stopped account needs confirmation and logs in with the flag
     * true, and any other account logs in with false.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = getItem(position)
        if (item == null || item.uid == AccountManager.getUid4()) {
            return
        }
        if (LantaRenManager.getInstance().hasCombineInfo()) {
            val dialog = CommonDialog(requireActivity())
            dialog.titleStyle.text = getString(R.string.hint)
            dialog.messageStyle.text = getString(R.string.switch_account_tips)
            dialog.showNegative = false
            dialog.positiveText = getString(R.string.i_know)
            dialog.show()
        } else if (item.account_status != 0) {
            // 停用账号显示弹框
            val dialog = CommonDialog(requireActivity())
            dialog.titleStyle.text = getString(R.string.hint)
            dialog.messageStyle.text = getString(R.string.login_sub_account_status)
            dialog.positiveText = getString(R.string.login)
            dialog.listener = object : ConfirmDialogListener() {
                override fun onConfirmClick() {
                    mPresenter.loginSubAccount(requireActivity(), this@AccountManagerFragment, item.uid, true)
                }
            }
            dialog.show()
        } else {
            // 切换帐号
            mPresenter.loginSubAccount(requireActivity(), this, item.uid, false)
        }
    }

    override fun onLoginSubAccount(result: Result<AccountInfo?>) {
        when {
            result.isFailure -> {
                UiUtils.showErrorToast(result.exceptionOrNull())
            }
            else -> {
                // 跳转首页
                ContextCompat.getSystemService(MainApplication.getAppContext(), LayoutInflater::class.java)?.let { inflater ->
                    val toastView = inflater.inflate(R.layout.layout_switch_account_toast, null)
                    // The toast uses the inflated switch-account layout centred on screen, built
                    // from the application context, so it does not depend on this fragment's
                    // activity.
                    ToastUtils.showResToastAtDuration(
                        MainApplication.getAppContext(),
                        toastView,
                        Gravity.CENTER,
                        0,
                        0,
                        0
                    )
                }
                // Navigation to main follows the toast on every successful switch.
                LoginPresenter.goToMain(requireActivity(), false)
            }
        }
    }
}
