package app.dialog.support;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke creates a new object with constructor argument 0. The int constructor ignores its
 * argument.
 */
public final class DefaultInstanceFactory implements Function0 {
    public DefaultInstanceFactory() {}

    @Override
    public final Object invoke() {
        return new sx0.b_2(0);
    }

    public DefaultInstanceFactory(int i) {}
}
