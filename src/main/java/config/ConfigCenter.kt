/*
 * One process-wide map of strings by key, emptied by clear under its own lock.
 */
package config

/**
 * 远程配置中心：按 key 缓存下发的配置，退出登录时清空。
 */
class ConfigCenter {
    companion object {
        private val configs = HashMap<String, String>()

        fun clear() {
            synchronized(configs) { configs.clear() }
        }
    }
}
