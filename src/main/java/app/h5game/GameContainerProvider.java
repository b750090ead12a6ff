/*
 * Kotlin Function0 with no state whose invoke returns whatever
 * H5GameContainer.logContainerInitialized returns.
 */
package app.h5game;

import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer;

import kotlin.jvm.functions.Function0;

public final class GameContainerProvider implements Function0 {

    @Override
    public final Object invoke() {
        return H5GameContainer.logContainerInitialized();
    }
}
