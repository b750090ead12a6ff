/*
 * Each call to invoke returns a fixed message, tagged PAGAnimationController, saying that a
 * PAGImageView animation ended.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class PagImageViewEndMessage implements Function0 {
    public PagImageViewEndMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGImageView动画结束";
    }

    public PagImageViewEndMessage(int i) {}
}
