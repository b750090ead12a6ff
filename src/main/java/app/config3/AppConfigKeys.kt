/*
 * Holds two config name strings as reassignable companion properties.
 */
package app.config3

interface AppConfigKeys {

    companion object {

        /**
         * app基础配置config key
         */
        var appBaseConfigName = "app_base_config"

        var abTestConfigName = "ab_test_config"

    }
}
