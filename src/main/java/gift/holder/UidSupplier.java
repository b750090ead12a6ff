package gift.holder;

import app.util.Logger2;
import f01.a_2;
import kotlin.Unit;

public final class UidSupplier implements a_2 {
    public UidSupplier() {}

    @Override
    public final Object invoke() {
        // SingNamingSuccessHelper's popup show log.
        Logger2.logVerbose("common_popup_tag", "SingNamingSuccessDialog show...");
        return Unit.INSTANCE;
    }

    public UidSupplier(int i) {}
}
