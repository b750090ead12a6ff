/*
 * No-argument Kotlin function object. When invoked, it writes one verbose line about a dialog
 * being shown under "common_popup_tag" and returns Unit.
 */
package gift.holder;

import app.util.Logger2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UidSupplier implements Function0 {
    public UidSupplier() {}

    @Override
    public final Object invoke() {
        // SingNamingSuccessHelper's popup show log.
        Logger2.logVerbose("common_popup_tag", "SingNamingSuccessDialog show...");
        return Unit.INSTANCE;
    }

    /**
     * Ignores its argument; the object holds no state.
     */
    public UidSupplier(int i) {}
}
