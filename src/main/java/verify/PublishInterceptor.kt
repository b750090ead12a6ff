package verify

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chat.safe.AccountManager
import app.route.RouteUtil
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

/**
 * 公开发布（世界消息等）前的校验：未绑定手机号时先去绑定，绑定后回到页面再发送。
 */
object PublishInterceptor {

    /**
     * False when the user may publish now. True when the bind-phone page was opened instead; the
     * [retry] then runs when the page comes back with a phone bound.
     */
    @JvmStatic
    fun needIntercept(activity: Activity, retry: () -> Unit): Boolean {
        if (!AccountManager.getPhone().isNullOrEmpty()) {
            return false
        }
        UiUtils.showToast(R.string.hint_bind_phone)
        (activity as? FragmentActivity)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            private var left = false

            override fun onPause(owner: LifecycleOwner) {
                left = true
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!left) return
                owner.lifecycle.removeObserver(this)
                if (!AccountManager.getPhone().isNullOrEmpty()) {
                    retry()
                }
            }
        })
        RouteUtil.openBindPhone()
        return true
    }
}
