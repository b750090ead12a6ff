/*
 * Contract that produces an AnimationApplyResult from quality settings, a remaining slot count and
 * a set of reserved keys.
 */
package lantaren.performance;

import f41.l_2;

import java.util.Set;

public interface PerformanceResolver {
    @l_2
    AnimationApplyResult resolve(@l_2 LantaRenSmoothQuality performanceParams, int remainingSlots, @l_2 Set<String> reservedKeys);
}
