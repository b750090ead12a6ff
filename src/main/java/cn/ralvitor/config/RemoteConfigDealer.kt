/*
 * Runnable that dispatches saved remote config data to the listener by type.
 */
package cn.ralvitor.config

class RemoteConfigDealer(private val configType: String, private val configData: String): Runnable {
    override fun run() {
        ClientConfigHelper.dealClientConfig(configType, configData)
    }

}
