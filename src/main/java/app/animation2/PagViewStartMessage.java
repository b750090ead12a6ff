package app.animation2;

import functions.ValueProvider;

public final class PagViewStartMessage implements ValueProvider {
    public PagViewStartMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGView动画开始";
    }

    public PagViewStartMessage(int i) {}
}
