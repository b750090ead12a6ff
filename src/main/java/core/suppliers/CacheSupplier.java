/*
 * Kotlin Function0 whose invoke returns RareNordaNixManager.dismissPopup(); neither constructor
 * stores any state.
 */
package core.suppliers;

import kotlin.jvm.functions.Function0;

public final class CacheSupplier implements Function0 {

    public CacheSupplier() {
    }

    @Override
    public final Object invoke() {
        return RareNordaNixManager.dismissPopup();
    }

    public CacheSupplier(int i) {
    }
}
