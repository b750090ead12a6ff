package pet.ui;

import app.pet4.PetChangeAdapter;

import f01.a_2;

/**
 * Each call returns a new PetChangeAdapter; no instance is shared between calls.
 */
public final class DefaultInstanceSupplier implements a_2 {
    public DefaultInstanceSupplier() {
    }

    @Override // f01.a_2
    public final Object invoke() {
        return new PetChangeAdapter();
    }

    public DefaultInstanceSupplier(int i) {
    }
}
