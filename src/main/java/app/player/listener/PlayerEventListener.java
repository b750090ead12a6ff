/*
 * Extends SingListListener with play-error and seek-complete notifications, each taking a request.
 */
package app.player.listener;

import org.jetbrains.annotations.NotNull;

public interface PlayerEventListener extends SingListListener {
    void onPlayError(@NotNull Object request);

    void onSeekComplete(@NotNull Object request);
}
