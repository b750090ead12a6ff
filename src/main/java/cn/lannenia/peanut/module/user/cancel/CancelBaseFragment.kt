/*
 * Acts as the shared base for cancellation screens, wiring CancelAccountPresenter to this fragment
 * as its ExhibitionView. showLogoutDialog reads keyword, count and lastId from the activity-scoped
 * ExhibitionViewModel and shows a confirmation dialog. On confirm, LogoutConfirmCallback disables
 * the tapped view, remembers it, and asks the presenter to cancel the account. onLoaded later
 * re-enables that view. Hiding the fragment cancels any SMS verification still running in the
 * presenter.
 */
package cn.lannenia.peanut.module.user.cancel

import app.chat.safe.AccountManager
import accountcancel.CancelAccountPresenter
import app.viewmodel.ExhibitionView
import app.viewmodel.ExhibitionViewModel
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.lannenia.base.fragment.MVPBaseFragment
import app.login.verification.SmsVerificationHost

open class CancelBaseFragment : MVPBaseFragment<CancelAccountPresenter, ExhibitionView>(), ExhibitionView {
    /**
     * The SmsVerificationHost is built on its first read and then reused for the life of this
     * fragment.
     */
    private val lazyHelper = lazy { SmsVerificationHost(this) }
    override fun getSmsVerificationHost(): SmsVerificationHost = lazyHelper.value

    /**
     * This is the view disabled by the last confirmed cancel request. It stays null until a
     * confirm happens.
     */
    private var logoutTrigger: View? = null

    override fun onLoaded(data: Any) {
        logoutTrigger?.isEnabled = true
    }

    override fun onSaved(data: Any) {
    }

    /**
     * Only hiding triggers cancellation; showing the fragment again does not restart verification.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            presenter.cancelSmsVerification()
        }
    }

    override fun getPresenterClass(): Class<CancelAccountPresenter> {
        return CancelAccountPresenter::class.java
    }

    override fun getViewClass(): Class<ExhibitionView> {
        return ExhibitionView::class.java
    }

    override fun showLoading5(back: Boolean) {
    }

    override fun onError(data: Any) {
    }

    /**
     * Only the phone is compared with the account's stored phone, and the code argument is
     * ignored. For example, a matching phone with any code returns true.
     */
    override fun validateCredentials(phone: String, code: String?): Boolean {
        return phone == AccountManager.getPhone()
    }

    /**
     * The three lookups each fetch the same activity-scoped view model instance, so all three
     * values come from shared state set elsewhere in the flow.
     */
    fun showLogoutDialog(view: View, logoffCode: String) {
            val keyword = (requireActivity().run {
                ViewModelProvider(this).get(ExhibitionViewModel::class.java)
            }).keyword.value
            val count = (requireActivity().run {
                ViewModelProvider(this).get(ExhibitionViewModel::class.java)
            }).count.value
            val lastId = (requireActivity().run {
                ViewModelProvider(this).get(ExhibitionViewModel::class.java)
            }).lastId.value
            val dialog: BaseDialog = CommonDialog(requireActivity())
            dialog.titleStyle.text = CommonUtils2.getFormattedString(R.string.txt_confirm_logout)
            // A null or empty keyword falls back to the default confirm-logout hint.
            dialog.messageStyle.text =
                if (keyword.isNullOrEmpty()) CommonUtils2.getFormattedString(R.string.hint_confirm_logout) else keyword
            dialog.listener = LogoutConfirmCallback(
                view,
                this,
                logoffCode,
                count,
                lastId
            )
            dialog.show()
    }

    class LogoutConfirmCallback(
        private val view: View,
        private val fragment: CancelBaseFragment,
        private val code: String,
        private val count: Int?,
        private val lastId: Long?
    ) : DefaultConfirmDialogCallback() {

        override fun onConfirmClick() {
            view.isEnabled = false
            fragment.logoutTrigger = view
            // A missing count is sent as 0 and a missing lastId as 0L.
            fragment.presenter.requestCancelAccount(code, count ?: 0, lastId ?: 0L)
        }
    }
}
