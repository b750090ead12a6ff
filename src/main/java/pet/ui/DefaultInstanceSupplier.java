/*
 * Kotlin Function0 that returns a new PetChangeAdapter on every invoke; the int constructor
 * ignores its argument.
 */
package pet.ui;

import app.pet4.PetChangeAdapter;

import kotlin.jvm.functions.Function0;

public final class DefaultInstanceSupplier implements Function0 {
    public DefaultInstanceSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new PetChangeAdapter();
    }

    public DefaultInstanceSupplier(int i) {
    }
}
