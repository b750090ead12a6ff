package app.union.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class EmptyUnitAction implements Function0 {
    public EmptyUnitAction() {
    }

    /**
     * Has no side effects; each call only returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyUnitAction(int unused) {
    }
}
