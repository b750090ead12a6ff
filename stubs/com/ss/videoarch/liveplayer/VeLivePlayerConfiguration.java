// Part of the stand-in for the live stream player (com.ss.videoarch.liveplayer): a player's
// settings.
package com.ss.videoarch.liveplayer;

public class VeLivePlayerConfiguration {

    public boolean enableSei;
}
