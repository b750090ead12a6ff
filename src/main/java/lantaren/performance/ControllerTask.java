/*
 * Kotlin Function0 wrapper that, when invoked, asks the held LantaRenPerformanceController to
 * schedule a recheck and then returns Unit.
 */
package lantaren.performance;

import cn.lannenia.peanut.module.lantaren.performance.LantaRenPerformanceController;

import kotlin.Unit;

public final class ControllerTask implements kotlin.jvm.functions.Function0 {
    public final LantaRenPerformanceController controller;

    public ControllerTask(LantaRenPerformanceController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        controller.scheduleRecheck();
        return Unit.INSTANCE;
    }
}
