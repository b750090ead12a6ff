/*
 * Connects the account management view to account network calls, reporting each outcome to
 * manageView wrapped in a Result. A sub-account login starts from a uid or an AccountInfo. It
 * rejects a nonzero account_status and can show a real-name alert dialog first. It then hands
 * DelayedLoginTask to the warn-tip dialog. That task saves the account, requests home control data
 * and queues message 10000 on mHandler. MainHandler finishes the login on the main thread. clear()
 * disposes pending requests and drops queued messages, so no login completes after teardown.
 */
package app.account2

import account.network.AccountApi
import app.chat.safe.AccountManager
import accountview.AccountManageView
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import net.gardanex.ApiException
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.account.AccountsBean
import cn.lannenia.peanut.dialog.MultiRealAlertDialog
import cn.lannenia.sweet.R
import app.dialog.support.DefaultConfirmDialogCallback
import app.homecontrol.HomeControlManager
import app.net.HttpObserver
import app.ui.LoginApiService
import app.ui.LoginPresenter
import mvp.BasePresenter
import app.observer.NetErrorSubscriber
import app.adapter.provider.AccountModel

class AccountPresenter(val manageView: AccountManageView) : BasePresenter {
    private val mModel: AccountApi = AccountApi()
    private val mUserInfoModel = AccountModel(null, manageView.lifecycleProvider)
    /**
     * Bound to the main looper, so handleMessage and the view callbacks it makes run on the UI
     * thread, even when HomeControlObserver posts from elsewhere.
     */
    private val mHandler =
        MainHandler(
            this,
            Looper.getMainLooper()
        )

    /**
     * Fetches the account for uid. With stopCancel true, the fetched data or error goes to
     * onLoginSubAccountForStopCancel and no login happens. With stopCancel false, success
     * continues into the AccountInfo overload and failure goes to onLoginSubAccount. Loading is
     * hidden on both paths.
     */
    fun loginSubAccount(
        activity: Activity,
        owner: LifecycleOwner,
        uid: Long,
        stopCancel: Boolean
    ) {
        manageView.showLoading()
        mModel.fetchAccountByUid(uid, object : HttpObserver<AccountInfo>() {
            override fun onNext(t: HttpResponse<AccountInfo>) {
                super.onNext(t)
                manageView.hideLoading()
                if (stopCancel) {
                    manageView.onLoginSubAccountForStopCancel(Result.success(t.data))
                } else {
                    loginSubAccount(activity, owner, t.data)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                manageView.hideLoading()
                if (stopCancel) {
                    manageView.onLoginSubAccountForStopCancel(Result.failure(e))
                } else {
                    manageView.onLoginSubAccount(Result.failure(e))
                }
            }
        })
    }

    fun loginSubAccount(activity: Activity, owner: LifecycleOwner, accountInfo: AccountInfo) {
        // Any status other than 0 fails at once with the toast_login_fail text, for example status
        // 1, and no dialog is shown.
        if (0 != accountInfo.account_status) {
            manageView.onLoginSubAccount(Result.failure(IllegalStateException(activity.getString(R.string.toast_login_fail))))
            return
        }
        val delayedRunnable =
            DelayedLoginTask(accountInfo, owner, this)
        // With a real-name alert, the login only continues if the user confirms. dealLogin runs
        // before the warn-tip step.
        if (accountInfo.real_name_ban_alert != null) {
            MultiRealAlertDialog(
                activity,
                object : DefaultConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        LoginApiService().dealLogin()
                        checkWarnTip(activity, accountInfo, delayedRunnable)
                    }
                },
                accountInfo.real_name_ban_alert
            ).show()
        } else {
            checkWarnTip(activity, accountInfo, delayedRunnable)
        }
    }

    private fun checkWarnTip(
        activity: Activity,
        accountInfo: AccountInfo,
        delayedRunnable: Runnable
    ) {
        // The delayed login task goes to showErrorDialog along with warn_tip; the login proceeds
        // only through that task.
        LoginPresenter.showErrorDialog(activity, accountInfo.warn_tip, delayedRunnable)
    }

    fun accountBaseInfo() {
        mModel.fetchAccountInfo(object : HttpObserver<AccountInfo>() {
            override fun onNext(t: HttpResponse<AccountInfo>) {
                super.onNext(t)
                manageView.onGetAccountBaseInfo(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                manageView.onGetAccountBaseInfo(Result.failure(e))
            }
        })
    }

    override fun clear() {
        mModel.dispose()
        // A null token removes every pending message, including a delayed 10000, so MainHandler
        // cannot call the view after clear.
        mHandler.removeCallbacksAndMessages(null)
    }


    fun getAccountsList(scene: Int) {
        mModel.fetchAccountsByScene(scene, object : HttpObserver<AccountsBean>() {
            override fun onNext(t: HttpResponse<AccountsBean>) {
                super.onNext(t)
                manageView.onGetAccountsList(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                manageView.onGetAccountsList(Result.failure(e))
            }
        })
    }

    /**
     * The outcome reaches the view through StopCancelCallback, which is bound to the given
     * accountInfo.
     */
    fun stopCancelAccount(uid: Long, verifyCode: String?, accountInfo: AccountInfo) {
        mUserInfoModel.cancelAccount(
            0, uid, verifyCode, "",
            0, 0, StopCancelCallback(accountInfo, this)
        )
    }

    // Finishes the sub-account login once message 10000 arrives
    class MainHandler(private val presenter: AccountPresenter, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 10000 is the message code queued by DelayedLoginTask and HomeControlObserver,
                // whose obj is the AccountInfo to log in.
                10000 ->{
                    val accountInfo = msg.obj as AccountInfo
                    // Status is checked again at completion, so an account changed between dialog
                    // and message still fails here.
                    if (0 != accountInfo.account_status) {
                        presenter.manageView.onLoginSubAccount(
                            Result.failure(IllegalStateException(MainApplication.getAppContext()
                                .getString(R.string.toast_login_fail)))
                        )
                        return
                    }
                    LoginPresenter.clearSettingsState()
                    // Saves again, this time with the third flag true, after settings state is
                    // cleared; DelayedLoginTask saved the same account earlier with it false.
                    AccountManager.saveAccountInfo(accountInfo, true, true)
                    presenter.manageView.onLoginSubAccount(Result.success(accountInfo))
                }
            }

        }
    }

    // Saves the account, then completes the login when home control data arrives or after 2 seconds
    class DelayedLoginTask(private val accountInfo: AccountInfo,
                           private val owner: LifecycleOwner,
                           private val presenter: AccountPresenter
    ) : Runnable {

        /**
         * Saving comes before fetching home control, then a fallback message is queued. Login
         * therefore completes either when data arrives or 2000 ms later, whichever happens first.
         */
        override fun run() {
            AccountManager.saveAccountInfo(accountInfo, true, false)
            HomeControlManager.fetchHomeControl(null, owner,HomeControlObserver(presenter,accountInfo))
            val msg = Message()
            msg.what = 10000
            msg.obj = accountInfo
            presenter.mHandler.sendMessageDelayed(msg, 2000)
        }

        class  HomeControlObserver(private val presenter: AccountPresenter,
                                   private val accountInfo: AccountInfo):Observer<HomeControlBean>{
            override fun onChanged(t: HomeControlBean) {
                // Dropping the pending delayed 10000 before sending an immediate one stops the
                // 2-second fallback from finishing the login a second time.
                presenter.mHandler.removeMessages(10000)
                val msg = Message()
                msg.what = 10000
                msg.obj = accountInfo
                presenter.mHandler.sendMessage(msg)
            }

        }
    }

    class StopCancelCallback(private val accountInfo: AccountInfo,
                             private val presenter: AccountPresenter
    ) :
        NetErrorSubscriber<String?>() {
        override fun onNext(data: String?) {
            // Marks the local object active (status 0), so passing it to loginSubAccount
            // afterwards clears the status check.
            accountInfo.account_status = 0
            presenter.manageView.onStopCancelAccount(Result.success(accountInfo))
        }

        /**
         * Errors are received as ApiException and passed to the view unchanged.
         */
        override fun onError(e: ApiException) {
            presenter.manageView.onStopCancelAccount(Result.failure(e))
        }
    }
}
