package config

interface ConfigListener {
    fun onConfigLoaded(config: String)
    fun onConfigUpdate(key: String?)
    fun onConfigChanged(config: String)
    fun onConfigFailed(msg: String?)
    fun onAbTestConfig(config: String)
    fun onBaseConfig(config: String)

    /**
     * Empty bodies, so subclasses override only the callbacks they need. The Int argument is
     * ignored.
     */
    abstract class ConfigListenerAdapter() : ConfigListener {
        constructor(value: Int) : this()

        override fun onConfigLoaded(config: String) {}
        override fun onConfigUpdate(key: String?) {}
        override fun onConfigChanged(config: String) {}

        /** A config that could not be had, for whatever reason, ends in onFailure. */
        override fun onConfigFailed(msg: String?) {
            onFailure(msg)
        }

        /** The abtest and the base config alike reach onSuccess with their data. */
        override fun onAbTestConfig(config: String) {
            onSuccess(config)
        }

        override fun onBaseConfig(config: String) {
            onSuccess(config)
        }

        open fun onFailure(errorMsg: String?) {}
        open fun onSuccess(data: String) {}
    }
}
