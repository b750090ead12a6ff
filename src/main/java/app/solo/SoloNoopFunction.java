package app.solo;

import f01.l_2;

import hz0.o2_2;

public final class SoloNoopFunction implements l_2 {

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
