// Stand-in for the Agora media player's playback figures (io.agora.mediaplayer.data).
package io.agora.mediaplayer.data;

public class PlayerPlaybackStats {

    public long audioBitrateInKbps;
}
