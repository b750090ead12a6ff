/*
 * Holds SDK connection settings. SdkConfigBuilder starts from fixed defaults, chained setters
 * override channel, security, environment and timeout, and build copies the current values into a
 * new SdkConfig.
 */
package app.configconst

class SdkConfig(
    var httpBaseUrl: String,
    val appKey: String,
    val secretKey: String,
    val env: String,
    val timeout: Int = -1,
    val channel: String = "",
    val secure: Boolean = true,
    var retryCount: Int
) {

    /**
     * The keys are required up front and cannot be changed through the builder.
     */
    class SdkConfigBuilder(private val appKey: String, private val secretKey: String) {
        private var httpBaseUrl: String = DEFAULT_HOST
        private var env: String = DEFAULT_ENV
        private var secure: Boolean = true
        private var timeout: Int = 100
        private var channel: String = ""
        private var retryCount: Int = 6

        companion object {
            const val DEFAULT_HOST = "api.example"
            const val DEFAULT_ENV = "test"
        }

        /**
         * Each call creates a separate config from the current builder fields, so one builder can
         * produce several configs.
         */
        fun build(): SdkConfig {

            return SdkConfig(
                httpBaseUrl,
                appKey,
                secretKey,
                env,
                timeout,
                channel,
                secure,
                retryCount
            )
        }

        fun setChannel(channel: String): SdkConfigBuilder {
            this.channel = channel
            return this
        }

        fun setSecure(secure: Boolean): SdkConfigBuilder {
            this.secure = secure
            return this
        }

        fun setEnv(env: String): SdkConfigBuilder {
            this.env = env
            return this
        }

        fun setTimeout(timeout: Int): SdkConfigBuilder {
            this.timeout = timeout
            return this
        }
    }
}
