/*
 * Kotlin Function0 that returns the string given at construction on every invoke call.
 */
package antispam;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    public final String $value;

    public ConstantSupplier(String value) {
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        return this.$value;
    }
}
