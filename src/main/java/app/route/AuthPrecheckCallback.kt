/*
 * Receives the real-name auth precheck result and, unless auth is refused or no return URL is
 * given, opens that URL with back_path=h5 added to its query.
 */
package app.route

import cn.lannenia.peanut.bean.recharge.AuthPrecheckInfo
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException

/**
 * 实名认证预检回调
 */
class AuthPrecheckCallback: NetErrorSubscriber<AuthPrecheckInfo?>() {

    override fun onNext(data: AuthPrecheckInfo?) {
        data?.let {
            val canAuth = it.canAuth
            val returnUrl = it.returnUrl
            // A null canAuth does not block navigation; only an explicit 0 does.
            if (canAuth != null && canAuth == 0) return

            if (returnUrl.isNullOrEmpty()) return
            val path = RouteScheme.appendQueryParams(returnUrl, mapOf("back_path" to "h5"))
            RouteScheme.navigate(path)
        }
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
    }
}
