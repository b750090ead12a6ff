package app.player;

/**
 * Told when a seek has finished and playback can go on from the new position.
 */
public interface OnSeekCompleteListener {
    void onSeekComplete();
}
