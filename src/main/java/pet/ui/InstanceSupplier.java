package pet.ui;

import app.pet4.PetChangeAdapter;

import f01.a_2;

/**
 * Each call returns a new PetChangeAdapter; no instance is shared between calls.
 */
public final class InstanceSupplier implements a_2 {
    public InstanceSupplier() {
    }

    @Override // f01.a_2
    public final Object invoke() {
        return new PetChangeAdapter();
    }

    public InstanceSupplier(int i) {
    }
}
