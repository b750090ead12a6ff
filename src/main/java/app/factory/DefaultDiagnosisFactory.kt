package app.factory

import android.content.Context

class DefaultDiagnosisFactory : PlayerConfigProvider {
    /**
     * Each call builds a new PlayerConfig from the given context.
     */
    override fun createConfig(context: Context): PlayerConfig {
        return PlayerConfigBuilder(context).build()
    }
}
