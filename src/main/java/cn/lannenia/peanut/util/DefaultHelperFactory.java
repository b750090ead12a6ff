/*
 * Supplies the initializer for the shared lazy value in SharedInstances by building a new default
 * helper on each invoke.
 */
package cn.lannenia.peanut.util;

import kotlin.jvm.functions.Function0;

public final class DefaultHelperFactory implements Function0 {
    public DefaultHelperFactory() {
    }

    /**
     * The int argument is not used; this constructor behaves the same as the no-argument one.
     */
    public DefaultHelperFactory(int ignored) {
    }

    @Override
    public final Object invoke() {
        return SharedInstances.createDefaultHelper();
    }
}
