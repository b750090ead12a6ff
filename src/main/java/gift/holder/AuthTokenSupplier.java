/*
 * No-argument Kotlin function object. When invoked, it writes one verbose line about a dialog
 * dismissal under "common_popup_tag" and returns Unit, which is the Kotlin result for a function
 * with no value.
 */
package gift.holder;

import app.util.Logger2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AuthTokenSupplier implements Function0 {
    public AuthTokenSupplier() {}

    @Override
    public final Object invoke() {
        // SingNamingSuccessHelper's popup dismiss log.
        Logger2.logVerbose("common_popup_tag", "SingNamingSuccessDialog dismiss...");
        return Unit.INSTANCE;
    }

    /**
     * Ignores its argument; the object holds no state.
     */
    public AuthTokenSupplier(int i) {}
}
