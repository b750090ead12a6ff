package core.suppliers;

import f01.a_2;

public final class ServiceSupplier implements a_2 {

    public ServiceSupplier() {
    }

    @Override
    public final Object invoke() {
        return RareNordaNixManager.newDialog();
    }

    public ServiceSupplier(int i) {
    }
}
