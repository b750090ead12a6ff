package app.player;

/**
 * Told when the player reaches the end of its media.
 */
public interface OnCompletionListener {
    void onCompletion();
}
