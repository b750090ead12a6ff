// Part of the stand-in for the live stream player (com.ss.videoarch.liveplayer): the calls the
// app makes on a player.
package com.ss.videoarch.liveplayer;

public interface VeLivePlayer {

    void setConfig(VeLivePlayerConfiguration config);

    void setObserver(VeLivePlayerObserver observer);

    void setPlayUrl(String url);

    void play();

    void setMute(boolean mute);

    void destroy();
}
