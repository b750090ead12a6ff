/*
 * Kotlin Function0 bound to an H5GameContainer; each invoke calls exitGame on it and returns
 * Unit.INSTANCE as the lambda's Unit result.
 */
package app.h5game;

import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameContainerReleaseTask implements Function0 {
    public final H5GameContainer container;

    public GameContainerReleaseTask(H5GameContainer container) {
        this.container = container;
    }

    @Override
    public final Object invoke() {
        container.exitGame();
        return Unit.INSTANCE;
    }
}
