package app.union.dialog;

import kotlin.jvm.functions.Function0;

import hz0.o2_2;

public final class EmptyUnitAction implements Function0 {
    public EmptyUnitAction() {
    }

    /**
     * Has no side effects; each call only returns o2_2.a.
     */
    @Override
    public final Object invoke() {
        return o2_2.a;
    }

    public EmptyUnitAction(int unused) {
    }
}
