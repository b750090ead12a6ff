/*
 * Asks the user to log in before taking a seat: tapping the text opens the login route, passing
 * source under "from". Each onResume checks for an account id; once one exists, the dialog
 * dismisses itself and runs the listener, so the listener must be set before the dialog resumes.
 */
package app.core.module.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.safe.AccountManager
import app.route.RouteUtil
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.sweet.R

/**
 * 还没有账号时点麦位：提示先登录，点按钮去登录页；回到房间时账号已就绪，就关掉弹窗，
 * 交给 setOnAccountReadyListener 设的回调接着上麦。source 是上报用的入口名。
 */
class MicLoginDialog(private val source: String = "") : BaseDialogFragment() {

    val tagName: String = "MicLoginDialog"

    private var onAccountReady: (() -> Unit)? = null

    fun setOnAccountReadyListener(listener: () -> Unit) {
        onAccountReady = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.login_immediately)
            setOnClickListener { RouteUtil.navigateTo("/login/login", Bundle().apply { putString("from", source) }) }
        }
    }

    override fun onResume() {
        super.onResume()
        // A non-empty accid2 counts as logged in; dismissAllowingStateLoss lets the dismissal
        // proceed even after state has been saved.
        if (!AccountManager.getAccid2().isNullOrEmpty()) {
            dismissAllowingStateLoss()
            onAccountReady?.invoke()
        }
    }
}
