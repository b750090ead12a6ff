// Stand-in for the Agora media player's cache figures (io.agora.mediaplayer.data).
package io.agora.mediaplayer.data;

public class CacheStatistics {

    public long fileSize;

    public long cacheSize;
}
