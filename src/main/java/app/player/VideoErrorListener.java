package app.player;

import androidx.annotation.Nullable;

/**
 * Told when the player fails; returns whether the error was handled.
 */
public interface VideoErrorListener {
    boolean onError(@Nullable Exception e);
}
