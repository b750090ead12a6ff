/*
 * Kotlin Function1 adapter that casts its argument to AnimationApplyResult and returns
 * LantaRenPerformanceController.mapApplyResult of it, so the mapping can be passed as a function
 * object.
 */
package lantaren.performance;

import cn.lannenia.peanut.module.lantaren.performance.LantaRenPerformanceController;

import kotlin.jvm.functions.Function1;

public final class PerformanceInvoker implements Function1 {
    public PerformanceInvoker() {}

    @Override
    public final Object invoke(Object result) {
        return LantaRenPerformanceController.mapApplyResult((AnimationApplyResult) result);
    }

    public PerformanceInvoker(int i) {}
}
