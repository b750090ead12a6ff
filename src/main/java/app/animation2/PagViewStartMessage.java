/*
 * Each call to invoke returns a fixed message, tagged PAGAnimationController, saying that a
 * PAGView animation started.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class PagViewStartMessage implements Function0 {
    public PagViewStartMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGView动画开始";
    }

    public PagViewStartMessage(int i) {}
}
