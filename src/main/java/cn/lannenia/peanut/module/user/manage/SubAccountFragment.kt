/*
 * Base list fragment for account lists, wired to AccountPresenter through AccountManageView.
 * Loading is one-shot: onViewCreated starts it, and loadData requests getAccountsList with the
 * subclass's scene type, with no paging or pull-to-refresh. Presenter results arrive as Result
 * values. The stop-cancel callbacks chain together: a successful onLoginSubAccountForStopCancel
 * calls stopCancelAccount, and its success calls loginSubAccount with the returned info, ending in
 * the subclass's onLoginSubAccount.
 */
package cn.lannenia.peanut.module.user.manage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountPresenter
import app.chat.safe.AccountManager
import app.net.ApiDataException
import app.util.ParamMap
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountInfos
import cn.lannenia.peanut.bean.account.AccountsBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import analytics2.AnalyticsReporter
import accountview.AccountManageView

/**
 * 子账号列表页面基类
 */
abstract class SubAccountFragment : MVPBaseListFragment<AccountPresenter, AccountManageView, AccountInfos, BaseViewHolder>(),
    AccountManageView {

    /**
     * Scene codes are sent to getAccountsList: 1 for choosing an account at login, 2 for the
     * management screen.
     */
    companion object {
        const val SCENE_LOGIN = 1
        const val SCENE_MANAGE = 2
    }

    override fun getPresenterClass() = AccountPresenter::class.java

    abstract fun getSceneType(): Int

    /**
     * Each row is spaced by 15 through the shared space decoration.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceItemDecoration(requireContext(), 15, true)
    }

    override fun getViewClass() = AccountManageView::class.java

    override fun getAdapter(): BaseQuickAdapter<AccountInfos, BaseViewHolder> {
        return AccountAdapter()
    }

    /**
     * Paging and pull-to-refresh are both off, so loadData runs only from startLoadData.
     */
    override fun canLoadMore(): Boolean {
        return false
    }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置Padding
        mRecyclerView?.setPadding(UiUtils.dp2px(15), 0, UiUtils.dp2px(15), 0)
        // The empty listener makes the loading view consume taps, so they do not reach views
        // beneath it.
        mLoadingView?.setOnClickListener { }
        startLoadData()
    }

    /**
     * page and refresh flags are ignored; every load fetches the whole list for the scene.
     */
    override fun loadData(refresh: Boolean, page: Int, isLoadMore: Boolean) {
        mPresenter.getAccountsList(getSceneType())
    }

    override fun onGetAccountsList(result: Result<AccountsBean?>) {
        when {
            result.isFailure -> {
                onDataFail()
                UiUtils.showErrorToast(result.exceptionOrNull())
            }
            else -> {
                val list = result.getOrNull() as AccountsBean
                // A null or empty account list skips onDataSuccess, leaving the list as it was.
                if (!list.account_infos.isNullOrEmpty()) {
                    onDataSuccess(list.account_infos, false, false)
                }
            }
        }
    }

    /**
     * Empty by default; the subclasses override it to leave the screen on success.
     */
    override fun onLoginSubAccount(result: Result<AccountInfo?>) {

    }

    /**
     * Only failures with code "96060" do anything here: they are reported with the noble level, or
     * "0". Other failures show no toast, and success is ignored.
     */
    override fun onGetAccountBaseInfo(result: Result<AccountInfo?>) {
        when {
            result.isFailure -> {
                val exception = result.exceptionOrNull()
                if (exception is ApiDataException && exception.code == "96060") {
                    //打点
                    val hashMap = ParamMap()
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
        }
    }

    /**
     * On success the returned info is used directly to log in, ending in onLoginSubAccount.
     */
    override fun onStopCancelAccount(result: Result<AccountInfo?>) {
        when {
            result.isFailure -> {
                UiUtils.showErrorToast(result.exceptionOrNull())
            }
            else -> {
                val info = result.getOrNull() as AccountInfo
                // 切换帐号
                mPresenter.loginSubAccount(requireActivity(), this, info)
            }
        }
    }

    override fun onLoginSubAccountForStopCancel(result: Result<AccountInfo?>) {
        when {
            result.isFailure -> {
                UiUtils.showErrorToast(result.exceptionOrNull())
            }
            else -> {
                val info = result.getOrNull() as AccountInfo
                // The uid and acctk come from the login result, and the same info is passed on for
                // the follow-up login.
                mPresenter.stopCancelAccount(info.uid, info.acctk, info)
            }
        }
    }
}
