/*
 * Each call to invoke returns a fixed message: an infinitely looping PAGView animation does not
 * trigger onAnimationEnded.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class PagViewInfiniteLoopMessage implements Function0 {
    public PagViewInfiniteLoopMessage() {}

    @Override
    public final Object invoke() {
        return "PAGView无限循环动画，不触发onAnimationEnded";
    }

    public PagViewInfiniteLoopMessage(int i) {}
}
