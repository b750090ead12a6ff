/*
 * Kotlin Function0 that fires GameBlockConfigProvider.invokeResourceLoadingEvent on each invoke
 * and returns Unit.INSTANCE.
 */
package app.h5game;

import app.gameconfig.GameBlockConfigProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameInitProvider implements Function0 {

    @Override
    public final Object invoke() {
        GameBlockConfigProvider.invokeResourceLoadingEvent();
        return Unit.INSTANCE;
    }
}
