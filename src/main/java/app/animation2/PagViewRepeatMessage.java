/*
 * Each call to invoke returns a fixed message, tagged PAGAnimationController, saying that a
 * PAGView animation repeated.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class PagViewRepeatMessage implements Function0 {
    public PagViewRepeatMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGView动画重复";
    }

    public PagViewRepeatMessage(int i) {}
}
