package app.net;

import f41.l_2;

/**
 * Hands NimPaths its source: the IM SDK's storage path from NimPathProvider.
 */
public final class NimPathLoader {
    @l_2
    public static final NimPathLoader INSTANCE = new NimPathLoader();

    private final NimPathSource entity = new NimPathProvider();

    @l_2
    public NimPathSource getEntity() {
        return entity;
    }
}
