/*
 * Each call to invoke returns a fixed message, tagged PAGAnimationController, saying that a
 * PAGImageView animation started.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class PagImageViewStartMessage implements Function0 {
    public PagImageViewStartMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGImageView动画开始";
    }

    public PagImageViewStartMessage(int i) {}
}
