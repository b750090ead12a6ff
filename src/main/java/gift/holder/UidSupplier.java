package gift.holder;

import f01.a_2;

public final class UidSupplier implements a_2 {
    public UidSupplier() {}

    @Override
    public final Object invoke() {
        return SingNamingSuccessHelper.logShow();
    }

    public UidSupplier(int i) {}
}
