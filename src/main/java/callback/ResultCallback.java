package callback;

/**
 * Hears whether a preload or download ended with the resource.
 */
public interface ResultCallback {

    void onResult(boolean success);
}
