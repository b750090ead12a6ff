package player.api;

/**
 * Adds prepared, error, completion, decryption-code, progress and seek-complete callbacks to every
 * PlayerListener callback.
 */
public interface ExtendedPlayerListener extends PlayerListener {
    void onPrepared();

    void onError();

    void onCompletion();

    void onDecryption(int code);

    void onProgress(long position, long duration, float progress, long bufferPosition);

    void onSeekComplete();
}
