package app.draveno;

import f01.a_2;

import sx0.b_2;

/**
 * Factory whose invoke builds a new object on every call.
 */
public final class ProviderFactory implements a_2 {
    public ProviderFactory() {
    }

    /**
     * Nothing is cached, so two calls never return the same instance.
     */
    @Override
    public final Object invoke() {
        return new b_2(0);
    }

    public ProviderFactory(int i) {
    }
}
