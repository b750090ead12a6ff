package gift.holder;

import f01.a_2;

public final class AuthTokenSupplier implements a_2 {
    public AuthTokenSupplier() {}

    @Override
    public final Object invoke() {
        return SingNamingSuccessHelper.logDismiss();
    }

    public AuthTokenSupplier(int i) {}
}
