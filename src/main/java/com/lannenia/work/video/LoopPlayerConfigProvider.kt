/*
 * Builds the player configuration from a renderers factory with decoder fallback enabled, a load
 * control with a byte-based buffer target, and the media source factory returned by b(context),
 * then hands the finished PlayerConfig back from a(context).
 */
package com.lannenia.work.video

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import com.devbrackets.android.exomedia.util.OkPlayerConfigProvider
import player.PlayerConfig
import player.PlayerConfigBuilder

@UnstableApi
class LoopPlayerConfigProvider : OkPlayerConfigProvider(0) {
    override fun a(context: Context): PlayerConfig {
        val builder = PlayerConfigBuilder(context)
        val renderersFactory = DefaultRenderersFactory(context)
        renderersFactory.setEnableDecoderFallback(true)
        builder.renderersFactory = renderersFactory
        // The buffer target is 6400 * 1024 = 6,553,600 bytes, set explicitly instead of letting
        // DefaultLoadControl derive one.
        val loadControl = DefaultLoadControl.Builder()
            .setTargetBufferBytes(6400 * 1024)
            .build()
        builder.loadControl = loadControl
        val mediaBuilder = b(context)
        builder.mediaSourceFactory = mediaBuilder
        return builder.build()
    }
}
