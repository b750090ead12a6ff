/*
 * Kotlin Function1 used as an error callback: it passes the received error, cast to Throwable,
 * together with its stored H5GameTimeReport to the timer's onReportComplete.
 */
package app.h5game;

import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 游戏计时器错误处理器
 */
public final class H5GameTimerErrorHandler implements Function1 {
    public final H5GameTimer timer;
    public final H5GameTimeReport callback;

    public H5GameTimerErrorHandler(H5GameTimer timer, H5GameTimeReport callback) {
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object error) {
        // A non-Throwable argument makes this cast throw ClassCastException, while null passes
        // through as a null Throwable.
        timer.onReportComplete(callback, (Throwable) error);
        return Unit.INSTANCE;
    }
}
