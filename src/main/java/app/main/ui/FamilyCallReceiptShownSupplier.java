/*
 * Function0 returning MainActivity.onFamilyCallReceiptShown's result on each invoke; it has no
 * fields, so every instance behaves the same.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class FamilyCallReceiptShownSupplier implements kotlin.jvm.functions.Function0 {
    public FamilyCallReceiptShownSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onFamilyCallReceiptShown();
    }

    public FamilyCallReceiptShownSupplier(int i) {
    }
}
