/*
 * Callbacks for playback progress, play index changes and the player dismissing.
 */
package app.podcast;

public interface PodcastPlayerListener {

    void update(int progress);

    void onPlayIndexChanged(int playIndex);

    void onDismiss();

}
