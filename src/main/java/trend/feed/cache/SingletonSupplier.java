/*
 * Kotlin Function0 whose invoke calls TrendFeedCacheRepository.createDefaultGson; the int
 * constructor does nothing more.
 */
package trend.feed.cache;

import kotlin.jvm.functions.Function0;

public final class SingletonSupplier implements Function0 {

    public SingletonSupplier() {
    }

    @Override
    public final Object invoke() {
        return TrendFeedCacheRepository.createDefaultGson();
    }

    public SingletonSupplier(int i) {
    }
}
