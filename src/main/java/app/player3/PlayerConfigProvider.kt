/*
 * Builds the player config with a device profile whose isDeviceSupported always returns true, so
 * the manufacturer and model check in PlayerDeviceProfile never applies.
 */
package app.player3

import android.content.Context
import app.factory.PlayerConfigBuilder
import app.factory.PlayerConfigSource

open class PlayerConfigProvider : PlayerConfigSource {
    private class AllowAllDeviceProfile : PlayerDeviceProfile() {
        override fun isDeviceSupported() = true
    }

    override fun createConfig(context: Context) = PlayerConfigBuilder(context).let {
        it.deviceProfile = AllowAllDeviceProfile()
        it.build()
    }
}
