package config

import app.keys.SecretKeys

/**
 * The third-party accounts that the anchor authorisation binds (Douyin, Weibo). Their keys are
 * kept outside the sources like the other services' keys (see SecretKeys): none is held here.
 */
object ThirdPartyConfig {

    object Keys {
        /** The Douyin open platform client key, the one the Douyin SDK is set up with. */
        @JvmStatic
        fun getDyClientKey(): String = SecretKeys.Decoder.INSTANCE.decodeSixteenByteSecretB()

        @JvmStatic
        fun getDyClientSecret(): String = ""

        @JvmStatic
        fun getWbAppKey(): String = ""
    }
}
