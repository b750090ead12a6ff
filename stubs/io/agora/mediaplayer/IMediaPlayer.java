// Stand-in for the Agora media player (io.agora.mediaplayer).
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.MediaPlayerSource;

/**
 * Lacks the Agora player's pause and seek calls.
 */
public interface IMediaPlayer {

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int unRegisterPlayerObserver(IMediaPlayerObserver observer);

    int openWithMediaSource(MediaPlayerSource source);

    int play();

    int stop();

    int mute(boolean muted);

    Constants.MediaPlayerState getState();

    int destroy();
}
