package app.animation2;

import functions.ValueProvider;

public final class PagViewEndMessage implements ValueProvider {
    public PagViewEndMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGView动画结束";
    }

    public PagViewEndMessage(int i) {}
}
