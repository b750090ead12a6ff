package app.animation2;

import functions.ValueProvider;

public final class PagImageViewEndMessage implements ValueProvider {
    public PagImageViewEndMessage() {}

    @Override
    public final Object invoke() {
        return "PAGAnimationController PAGImageView动画结束";
    }

    public PagImageViewEndMessage(int i) {}
}
