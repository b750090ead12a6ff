package core.suppliers;

import f01.a_2;

public final class DataSupplier implements a_2 {

    public DataSupplier() {
    }

    @Override
    public final Object invoke() {
        return RareNordaNixManager.showPopup();
    }

    public DataSupplier(int i) {
    }
}
