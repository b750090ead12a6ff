package app.factory

import android.content.Context

/**
 * Gives the configuration that a player is built from.
 */
interface PlayerConfigSource {
    fun createConfig(context: Context): PlayerConfig
}

/** The name the video view's attributes give the config source. */
typealias PlayerConfigProvider = PlayerConfigSource
