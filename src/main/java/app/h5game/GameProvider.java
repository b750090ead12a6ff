/*
 * Factory contract that builds a GameEventListener for a game id and a data provider.
 */
package app.h5game;

import org.jetbrains.annotations.NotNull;

/**
 * 游戏提供者
 */
public interface GameProvider {
    @NotNull
    GameEventListener createGame(@NotNull String gameId, @NotNull H5GameDataProvider dataProvider);
}
