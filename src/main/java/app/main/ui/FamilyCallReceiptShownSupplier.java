package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.onFamilyCallReceiptShown; the int constructor ignores its argument.
 */
public final class FamilyCallReceiptShownSupplier implements f01.a_2 {
    public FamilyCallReceiptShownSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onFamilyCallReceiptShown();
    }

    public FamilyCallReceiptShownSupplier(int i) {
    }
}
