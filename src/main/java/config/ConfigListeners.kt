/*
 * Holds two static hooks that take a listener and a value; both bodies do nothing.
 */
package config

object ConfigListeners {
    @JvmStatic
    fun onConfigLoaded(listener: ConfigListener, config: String) {
    }

    @JvmStatic
    fun onConfigUpdate(listener: ConfigListener, key: String?) {
    }
}
