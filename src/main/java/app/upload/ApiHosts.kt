package app.upload

import app.net.DebugFlags

/**
 * The API and H5 hosts. The base URL the requests are built on stays the build's own; the domain
 * that the remote config or the connectivity check picks is where HostRedirectInterceptor sends
 * them. The system property "peanut.api.host" (set by the start command and the tests) points the
 * API, and WeChat's sign-in API that the app calls itself, at another server.
 */
object ApiHosts {

    private const val HOST_PROPERTY = "peanut.api.host"
    private const val PROD_BASE_URL = "https://api.service.example/"
    private const val TEST_BASE_URL = "http://test-api.service.example/"
    private const val BACKUP_BASE_URL = "https://api-backup.service.example/"
    private const val WECHAT_API_URL = "https://api.weixin.qq.com/"

    private var prodDomain: String? = null
    private var testDomain: String? = null
    private var prodH5Domain: String? = null
    private var testH5Domain: String? = null

    /** The base URL of this build: the setting's server, else the test or production host. */
    @JvmStatic
    fun primaryUrl(): String {
        val configured = System.getProperty(HOST_PROPERTY)
        if (!configured.isNullOrEmpty()) {
            return if (configured.endsWith("/")) configured else "$configured/"
        }
        return if (DebugFlags.isDebugConfigEnabled()) TEST_BASE_URL else PROD_BASE_URL
    }

    @JvmStatic
    fun backupUrl(): String = if (System.getProperty(HOST_PROPERTY).isNullOrEmpty()) BACKUP_BASE_URL else primaryUrl()

    /** The domain in use: the one picked for this environment, else the build's own. */
    @JvmStatic
    fun domainUrl(): String {
        if (!System.getProperty(HOST_PROPERTY).isNullOrEmpty()) {
            return primaryUrl()
        }
        val picked = if (DebugFlags.isDebugConfigEnabled()) testDomain else prodDomain
        return if (picked.isNullOrEmpty()) primaryUrl() else picked
    }

    /** A URL of WeChat's sign-in API (its access token, its user info): the setting's server when set. */
    @JvmStatic
    fun wechatUrl(url: String): String =
        if (System.getProperty(HOST_PROPERTY).isNullOrEmpty() || !url.startsWith(WECHAT_API_URL)) url
        else primaryUrl() + url.substring(WECHAT_API_URL.length)

    @JvmStatic
    fun getApiHost(): String = primaryUrl()

    @JvmStatic
    fun getBaseUrl(): String = primaryUrl()

    @JvmStatic
    fun getRedirectUrl(): String = domainUrl()

    @JvmStatic
    fun getApiBaseUrl(): String = domainUrl()

    @JvmStatic
    fun getCurrentDomain(): String = domainUrl()

    /** Keeps the API domain for the test (debug) or production environment. */
    @JvmStatic
    fun setApiDomain(debug: Boolean, url: String) {
        if (debug) testDomain = url else prodDomain = url
    }

    @JvmStatic
    fun setApiBaseUrl(debug: Boolean, url: String) = setApiDomain(debug, url)

    @JvmStatic
    fun setH5Domain(debug: Boolean, url: String) {
        if (debug) testH5Domain = url else prodH5Domain = url
    }

}
