package app.solo;

import kotlin.jvm.functions.Function1;

import hz0.o2_2;

public final class SoloNoopFunction implements Function1 {

    public SoloNoopFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The unboxing above throws on null or non-Boolean input. Otherwise this always returns
        // o2_2.a.
        return o2_2.a;
    }
}
