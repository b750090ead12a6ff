/*
 * Kotlin Function0 bound to one H5GameContainer; invoking it calls onMinimizeTimeout on that
 * container and returns Unit.INSTANCE, the result Kotlin callers expect from a Unit lambda.
 */
package app.h5game;

import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameContainerRefreshTask implements Function0 {
    public final H5GameContainer container;

    public GameContainerRefreshTask(H5GameContainer container) {
        this.container = container;
    }

    @Override
    public final Object invoke() {
        container.onMinimizeTimeout();
        return Unit.INSTANCE;
    }
}
