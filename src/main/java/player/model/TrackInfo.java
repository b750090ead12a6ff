/*
 * Pairs a BasePlayer.PlayerState2 value with an int index; the constructor sets both and getters
 * read them.
 */
package player.model;

import player.api.BasePlayer;

public class TrackInfo {
    public BasePlayer.PlayerState2 track;
    public int index;

    public TrackInfo(BasePlayer.PlayerState2 track, int index) {
        this.track = track;
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public BasePlayer.PlayerState2 getTrack() {
        return this.track;
    }
}
