// Stand-in for the RFix hot-fix SDK's entry (com.tencent.rfix.lib). No patch server is reached and
// no patch is ever loaded: the load result says so.
package com.tencent.rfix.lib;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;

public final class RFix {

    private static final RFix INSTANCE = new RFix();

    private final LoadResult loadResult = new LoadResult();
    private DefaultRFixApplicationLike applicationLike;
    private RFixParams params;
    private RFixListener listener;

    private RFix() {
    }

    public static RFix getInstance() {
        return INSTANCE;
    }

    synchronized void init(DefaultRFixApplicationLike applicationLike, RFixParams params, RFixListener listener) {
        this.applicationLike = applicationLike;
        this.params = params;
        this.listener = listener;
    }

    public synchronized boolean isInitialized() {
        return params != null;
    }

    public LoadResult getLoadResult() {
        return loadResult;
    }

    /** What the loader did at start: with no patch on the device, nothing was loaded. */
    public static final class LoadResult {

        public boolean isLoaderSuccess() {
            return false;
        }
    }
}
