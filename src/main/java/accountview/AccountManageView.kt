package accountview

import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountsBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 账号管理与切换：账号列表、创建子账号前的基本信息、切换子账号，以及恢复注销中的账号的两步。
 * 每个结果以 Result 交给页面，失败时带着原因。
 */
interface AccountManageView : BaseView<FragmentEvent> {

    fun onGetAccountsList(result: Result<AccountsBean?>)

    fun onGetAccountBaseInfo(result: Result<AccountInfo?>)

    fun onLoginSubAccount(result: Result<AccountInfo?>)

    /**
     * The disabled account was fetched; its uid and token authorize stopping the cancellation.
     */
    fun onLoginSubAccountForStopCancel(result: Result<AccountInfo?>)

    fun onStopCancelAccount(result: Result<AccountInfo?>)
}
