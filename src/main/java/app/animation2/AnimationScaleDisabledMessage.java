/*
 * Each call to invoke returns the same fixed Chinese message: animation scaling was found turned
 * off and is being restored.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class AnimationScaleDisabledMessage implements Function0 {
    public AnimationScaleDisabledMessage() {}

    @Override
    public final Object invoke() {
        return "检测到动画缩放被关闭，自动恢复中...";
    }

    public AnimationScaleDisabledMessage(int i) {}
}
