package app.union.dialog;

import kotlin.jvm.functions.Function0;

import hz0.o2_2;

public final class NoOpAction implements Function0 {
    public NoOpAction() {
    }

    /**
     * Has no side effects; each call only returns o2_2.a.
     */
    @Override
    public final Object invoke() {
        return o2_2.a;
    }

    public NoOpAction(int unused) {
    }
}
