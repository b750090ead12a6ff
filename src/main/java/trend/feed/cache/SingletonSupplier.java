package trend.feed.cache;

import f01.a_2;

public final class SingletonSupplier implements a_2 {

    public SingletonSupplier() {
    }

    @Override
    public final Object invoke() {
        return TrendFeedCacheRepository.createDefaultGson();
    }

    public SingletonSupplier(int i) {
    }
}
