package config

interface ConfigListener {
    fun onConfigLoaded(config: String)
    fun onConfigUpdate(key: String?)
    fun onConfigChanged(config: String)

    /**
     * Empty bodies, so subclasses override only the callbacks they need. The Int argument is
     * ignored.
     */
    abstract class ConfigListenerAdapter() : ConfigListener {
        constructor(value: Int) : this()

        override fun onConfigLoaded(config: String) {}
        override fun onConfigUpdate(key: String?) {}
        override fun onConfigChanged(config: String) {}
    }
}
