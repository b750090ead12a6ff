/*
 * Hands out ExoPlayer instances for AudioAutoPlayManager and releases them. Each acquire builds a
 * new player and adds an observer that releases it when the owner is destroyed. releasePlayer
 * releases a player at once.
 */
package cn.lannenia.common.audio

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.util.Logger2

object ExoPlayerPoolLifecycleManager {

    fun acquire(context: Context, lifecycleOwner: LifecycleOwner): ExoPlayer {
        // Built with the application context, so the player does not keep the view's context
        // alive.
        val player = ExoPlayer.Builder(context.applicationContext).build()
        // The observer stays registered after a manual releasePlayer and fires only at owner
        // destruction.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                Logger2.logVerbose(AudioAutoPlayManager.TAG,
                    "ExoPlayerPoolLifecycleManager release by lifecycle onDestroy: $owner")
                player.release()
            }
        })
        return player
    }

    fun releasePlayer(player: ExoPlayer) {
        Logger2.logVerbose(AudioAutoPlayManager.TAG, "ExoPlayerPoolLifecycleManager release,player:$player")
        player.release()
    }
}
