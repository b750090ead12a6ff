package app.lantaren.blind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommBlindConfirmProvider implements Function1 {
    @Override
    public final Object invoke(Object provider) {
        // CommBlindConfirmDialog's downSeat callback: a non-Boolean argument makes this cast throw
        // ClassCastException, and the result itself is ignored.
        Boolean ignored = (Boolean) provider;
        return Unit.INSTANCE;
    }
}
