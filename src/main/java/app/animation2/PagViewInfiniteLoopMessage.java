package app.animation2;

import functions.ValueProvider;

public final class PagViewInfiniteLoopMessage implements ValueProvider {
    public PagViewInfiniteLoopMessage() {}

    @Override
    public final Object invoke() {
        return "PAGView无限循环动画，不触发onAnimationEnded";
    }

    public PagViewInfiniteLoopMessage(int i) {}
}
