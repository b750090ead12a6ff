package app.animation2;

import functions.ValueProvider;

public final class PagImageViewStartMessage implements ValueProvider {
    public PagImageViewStartMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGImageView动画开始";
    }

    public PagImageViewStartMessage(int i) {}
}
