package app.union.dialog;

import f01.a_2;

import hz0.o2_2;

public final class EmptyUnitAction implements a_2 {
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
