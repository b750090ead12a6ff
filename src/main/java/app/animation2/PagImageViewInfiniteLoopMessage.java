package app.animation2;

import functions.ValueProvider;

public final class PagImageViewInfiniteLoopMessage implements ValueProvider {
    public PagImageViewInfiniteLoopMessage() {}

    @Override
    public final Object invoke() {
        return "PAGImageView无限循环动画，不触发onAnimationEnded";
    }

    public PagImageViewInfiniteLoopMessage(int i) {}
}
