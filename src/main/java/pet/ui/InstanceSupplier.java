/*
 * Function0 that builds a separate PetChangeAdapter on each invoke, so no two calls share one; the
 * int constructor ignores its argument.
 */
package pet.ui;

import app.pet4.PetChangeAdapter;

import kotlin.jvm.functions.Function0;

public final class InstanceSupplier implements Function0 {
    public InstanceSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new PetChangeAdapter();
    }

    public InstanceSupplier(int i) {
    }
}
