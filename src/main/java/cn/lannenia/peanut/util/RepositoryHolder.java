/*
 * Keeps one process-wide device-info object that is built lazily. The first getRepository call
 * runs DefaultFactoryFunction, which returns a new DeviceInfoHelper. SYNCHRONIZED mode makes
 * threads that call at the same time share that single instance.
 */
package cn.lannenia.peanut.util;

import app.init.DeviceInfoHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class RepositoryHolder {

    @f41.l_2
    public static final RepositoryHolder INSTANCE = new RepositoryHolder(0);

    // 线程安全的懒加载实例
    @f41.l_2
    public static final Lazy repositoryLazy =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DefaultFactoryFunction(0));

    public RepositoryHolder() {

    }

    public static DeviceInfoHelper createDefaultConfig() {

        return new DeviceInfoHelper();

    }

    @kotlin.jvm.JvmStatic
    @f41.l_2
    public static final DeviceInfoProvider getRepository() {

        // Later calls return the cached value instead of building a new one.
        return INSTANCE.getRepositoryImpl();

    }

    /**
     * Returns a new DeviceInfoHelper on each call, separate from the cached lazy value.
     */
    public static final DeviceInfoHelper createFallbackConfig() {

        return new DeviceInfoHelper();

    }

    public final DeviceInfoProvider getRepositoryImpl() {

        // The lazily built value must be a DeviceInfoProvider. If it is not, every call throws
        // ClassCastException.
        return (DeviceInfoProvider) repositoryLazy.getValue();

    }

    public RepositoryHolder(int i) {

    }

}
