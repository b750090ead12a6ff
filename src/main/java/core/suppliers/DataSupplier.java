/*
 * Kotlin Function0 whose invoke returns RareNordaNixManager.showPopup(); neither constructor
 * stores any state.
 */
package core.suppliers;

import kotlin.jvm.functions.Function0;

public final class DataSupplier implements Function0 {

    public DataSupplier() {
    }

    @Override
    public final Object invoke() {
        return RareNordaNixManager.showPopup();
    }

    public DataSupplier(int i) {
    }
}
