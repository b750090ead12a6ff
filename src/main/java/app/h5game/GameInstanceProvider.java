package app.h5game;

import org.jetbrains.annotations.NotNull;

import briratro.JsBridge;

/**
 * H5游戏实例工厂
 */
public interface GameInstanceProvider {
    /**
     * 获取游戏实例
     *
     * @param gameId 游戏标识ID
     */
    @NotNull
    JsBridge<GameEventListener> getGameInstance(@NotNull String gameId);
}
