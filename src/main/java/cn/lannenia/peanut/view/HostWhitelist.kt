package cn.lannenia.peanut.view

import android.net.Uri
import app.domain.DomainConfig

/**
 * 可信的 H5 域名：只有 App 自己的 H5 页面（DomainConfig 中的 h5、web 域名及其测试域名）才能拿到登录 token
 */
object HostWhitelist {

    private fun trustedHosts(): List<String> = listOf(
        DomainConfig.h5Domain, DomainConfig.testH5Domain, DomainConfig.h5Url, DomainConfig.testH5Url
    ).mapNotNull { Uri.parse(it).host }

    /**
     * A null or empty host is never trusted; the comparison ignores case.
     */
    fun isTrusted(host: String?): Boolean {
        if (host.isNullOrEmpty()) return false
        return trustedHosts().any { it.equals(host, ignoreCase = true) }
    }
}
