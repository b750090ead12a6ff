package app.animation2;

import functions.ValueProvider;

public final class PagViewRepeatMessage implements ValueProvider {
    public PagViewRepeatMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGView动画重复";
    }

    public PagViewRepeatMessage(int i) {}
}
