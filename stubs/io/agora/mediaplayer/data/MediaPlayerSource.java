// Stand-in for the Agora media player's source (io.agora.mediaplayer.data).
package io.agora.mediaplayer.data;

public class MediaPlayerSource {

    private String url;
    private boolean autoPlay = true;
    private boolean liveSource;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void enableLiveSource(boolean liveSource) {
        this.liveSource = liveSource;
    }
}
