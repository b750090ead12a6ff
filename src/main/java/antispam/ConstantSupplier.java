package antispam;

import f01.a_2;

/**
 * Returns the string fixed at construction on every invoke.
 */
public final class ConstantSupplier implements a_2 {
    public final String $value;

    public ConstantSupplier(String value) {
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        return this.$value;
    }
}
