package lantaren.performance;

import cn.lannenia.peanut.module.lantaren.performance.LantaRenPerformanceController;

import f01.l_2;

public final class PerformanceInvoker implements l_2 {
    public PerformanceInvoker() {}

    @Override
    public final Object invoke(Object result) {
        return LantaRenPerformanceController.mapApplyResult((AnimationApplyResult) result);
    }

    public PerformanceInvoker(int i) {}
}
