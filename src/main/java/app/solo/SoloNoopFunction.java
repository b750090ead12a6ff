package app.solo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SoloNoopFunction implements Function1 {

    public SoloNoopFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The unboxing above throws on null or non-Boolean input. Otherwise this always returns
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
