/*
 * Each call to invoke returns a fixed message, tagged PAGAnimationController, saying that a
 * PAGView animation ended.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class PagViewEndMessage implements Function0 {
    public PagViewEndMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGView动画结束";
    }

    public PagViewEndMessage(int i) {}
}
