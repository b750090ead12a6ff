package app.animation2;

import functions.ValueProvider;

public final class AnimationScaleDisabledMessage implements ValueProvider {
    public AnimationScaleDisabledMessage() {}

    @Override
    public final Object invoke() {
        return "检测到动画缩放被关闭，自动恢复中...";
    }

    public AnimationScaleDisabledMessage(int i) {}
}
