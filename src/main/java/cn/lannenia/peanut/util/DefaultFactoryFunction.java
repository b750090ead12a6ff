/*
 * A zero-argument function that RepositoryHolder's lazy value runs to build a new
 * DeviceInfoHelper.
 */
package cn.lannenia.peanut.util;

public final class DefaultFactoryFunction implements kotlin.jvm.functions.Function0 {

    public DefaultFactoryFunction() {

    }

    @Override
    public final Object invoke() {

        return RepositoryHolder.createDefaultConfig();

    }

    public DefaultFactoryFunction(int i) {

    }

}
