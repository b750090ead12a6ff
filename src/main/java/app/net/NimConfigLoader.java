package app.net;

import f41.l_2;

/**
 * Hands NimConfigs its source: the IM SDK's configuration values in NimConfig.
 */
public final class NimConfigLoader {
    @l_2
    public static final NimConfigLoader INSTANCE = new NimConfigLoader();

    private final NimConfigSource entity = new NimConfig();

    @l_2
    public NimConfigSource getEntity() {
        return entity;
    }
}
