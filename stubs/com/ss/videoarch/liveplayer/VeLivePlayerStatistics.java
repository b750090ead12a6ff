// Part of the stand-in for the live stream player (com.ss.videoarch.liveplayer): a value type
// that the observer names; the stand-in renders nothing, so none is made.
package com.ss.videoarch.liveplayer;

public class VeLivePlayerStatistics {
}
