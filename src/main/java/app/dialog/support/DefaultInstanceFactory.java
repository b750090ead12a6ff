package app.dialog.support;

import f01.a_2;

/**
 * Each invoke creates a new object with constructor argument 0. The int constructor ignores its
 * argument.
 */
public final class DefaultInstanceFactory implements a_2 {
    public DefaultInstanceFactory() {}

    @Override
    public final Object invoke() {
        return new sx0.b_2(0);
    }

    public DefaultInstanceFactory(int i) {}
}
