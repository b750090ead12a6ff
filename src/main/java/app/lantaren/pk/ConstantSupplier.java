package app.lantaren.pk;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConstantSupplier implements Function0 {
    public ConstantSupplier() {}

    /**
     * Returns the static field Unit.INSTANCE on every call; neither constructor keeps any state.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ConstantSupplier(int i) {}
}
