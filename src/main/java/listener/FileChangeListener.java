package listener;

import annotations.Nullable2;

/**
 * Hears how a file pick ends: an event with its data, or a message such as the uploaded file's
 * url.
 */
public interface FileChangeListener {

    void onEvent(@Nullable2 String event, @Nullable2 String data);

    void onMessage(@Nullable2 String msg);
}
