/*
 * Callback contract through which a game reports that it is ready, named events with string data,
 * errors and opening.
 */
package app.h5game;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public interface GameEventListener {

    void onGameReady(@NotNull String gameId, @Nullable Map<String, ?> config);

    void onGameEvent(@NotNull String name, @NotNull String data);

    void onGameError(@NotNull String message);

    void onGameOpen(@NotNull String gameId);

    public static final class DefaultImpls {
        /**
         * Stands in for a Kotlin default argument: bit 2 of defaultMask means config was omitted,
         * so it becomes null before delegating, even if a map was passed; mask 0 keeps the map. A
         * non-null marker marks a super call, which is rejected.
         */
        public static void onGameReady$default(GameEventListener gameEventListener, String gameId, Map config, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGameReady");
            }
            if ((defaultMask & 2) != 0) {
                config = null;
            }
            gameEventListener.onGameReady(gameId, config);
        }
    }
}
