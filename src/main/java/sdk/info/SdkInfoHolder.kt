/*
 * Keeps one process-wide SdkInfo that callers set and read through static accessors.
 */
package sdk.info

object SdkInfoHolder {
    @JvmField
    @Volatile
    var provider: SdkInfo? = null

    /**
     * Returns null until setSdkInfo runs; the volatile field makes a set value visible across
     * threads.
     */
    @JvmStatic
    fun getSdkInfo(): SdkInfo? {
        return provider
    }

    @JvmStatic
    fun setSdkInfo(p: SdkInfo) {
        provider = p
    }

    /**
     * SDK 信息提供者接口
     */
    interface SdkInfo {
        fun getSdkName(): String?
        fun getSdkVersion(): String
    }
}
