/*
 * Keeps the service's API and H5 base URLs in one process-wide singleton. setApiUrl and setH5Url
 * store a non-empty URL in the test or production field, chosen by isTest, and ignore null or
 * empty input. apiUrl falls back to the fixed production constant until a URL is stored.
 */
package app.domain

object DomainConfig {

    private const val TEST_API_URL = "http://test-api.service.example/"
    private const val SWEET_API_URL = "https://api.service.example/"

    var debugApiUrl: String = ""

    var apiUrl: String = ""
        get() {
            return if (field.isEmpty()) SWEET_API_URL else field
        }
        private set

    @JvmField
    var testH5Url = "http://test-web.service.example/h5/"

    var h5Url = "https://web.service.example/h5/"

    @JvmField
    var testH5Domain: String = "https://test-h5.service.example/"

    var h5Domain: String = "https://h5.service.example/"

    val sweetApiUrl: String
        get() {
            return SWEET_API_URL
        }

    val peanutApiUrl: String
        get() {
            // Built on apiUrl's getter, so with no URL stored this is the production constant
            // followed by "peanut/".
            return "${apiUrl}peanut/"
        }

    fun setApiUrl(isTest: Boolean, url: String?) {
        if (!url.isNullOrEmpty()) {
            if (isTest) {
                debugApiUrl = url
            } else {
                apiUrl = url
            }
        }
    }

    fun setH5Url(isTest: Boolean, url: String?) {
        if (!url.isNullOrEmpty()) {
            if (isTest) {
                testH5Url = url
            } else {
                h5Url = url
            }
        }
    }
}
