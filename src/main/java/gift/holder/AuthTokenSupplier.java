package gift.holder;

import app.util.Logger2;
import f01.a_2;
import kotlin.Unit;

public final class AuthTokenSupplier implements a_2 {
    public AuthTokenSupplier() {}

    @Override
    public final Object invoke() {
        // SingNamingSuccessHelper's popup dismiss log.
        Logger2.logVerbose("common_popup_tag", "SingNamingSuccessDialog dismiss...");
        return Unit.INSTANCE;
    }

    public AuthTokenSupplier(int i) {}
}
