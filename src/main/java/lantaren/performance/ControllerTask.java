package lantaren.performance;

import cn.lannenia.peanut.module.lantaren.performance.LantaRenPerformanceController;

import hz0.o2_2;

public final class ControllerTask implements kotlin.jvm.functions.Function0 {
    public final LantaRenPerformanceController controller;

    public ControllerTask(LantaRenPerformanceController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        controller.scheduleRecheck();
        return o2_2.a;
    }
}
