/*
 * Each call to invoke returns a fixed message: an infinitely looping PAGImageView animation does
 * not trigger onAnimationEnded.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class PagImageViewInfiniteLoopMessage implements Function0 {
    public PagImageViewInfiniteLoopMessage() {}

    @Override
    public final Object invoke() {
        return "PAGImageView无限循环动画，不触发onAnimationEnded";
    }

    public PagImageViewInfiniteLoopMessage(int i) {}
}
