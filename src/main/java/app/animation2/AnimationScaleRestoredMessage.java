/*
 * Each call to invoke returns a fixed Chinese message: PAG animation scale was automatically
 * restored to 1.0x.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class AnimationScaleRestoredMessage implements Function0 {
    public AnimationScaleRestoredMessage() {}

    @Override
    public final Object invoke() {
        return "PAG动画缩放已自动恢复为1.0x，解决动画缩放关闭问题";
    }

    public AnimationScaleRestoredMessage(int i) {}
}
