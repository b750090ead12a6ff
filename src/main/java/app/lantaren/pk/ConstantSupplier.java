package app.lantaren.pk;

import kotlin.jvm.functions.Function0;

import hz0.o2_2;

public final class ConstantSupplier implements Function0 {
    public ConstantSupplier() {}

    /**
     * Returns the static field o2_2.a on every call; neither constructor keeps any state.
     */
    @Override
    public final Object invoke() {
        return o2_2.a;
    }

    public ConstantSupplier(int i) {}
}
