/*
 * Kotlin Function0 whose invoke returns RareNordaNixManager.newDialog(); neither constructor
 * stores any state.
 */
package core.suppliers;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {

    public ServiceSupplier() {
    }

    @Override
    public final Object invoke() {
        return RareNordaNixManager.newDialog();
    }

    public ServiceSupplier(int i) {
    }
}
