package core.suppliers;

import f01.a_2;

public final class CacheSupplier implements a_2 {

    public CacheSupplier() {
    }

    @Override
    public final Object invoke() {
        return RareNordaNixManager.dismissPopup();
    }

    public CacheSupplier(int i) {
    }
}
