// Stand-in for the obfuscated name (d_2) under which the app's code names SVGAPlayer's playback
// callback (SVGAPlayer is not served by the registry): told when playback starts, pauses, finishes (a),
// repeats (c) and steps to a frame (b).
package com.opensource.svgaplayer;

import android.media.SoundPool;

public interface d_2 {
    void onPause();

    void a();

    void c();

    void b(int frame, double percentage);

    default void onStart() {
    }

    /** A sound of a movie finished loading; the stand-in player plays no sound, so nothing waits. */
    static void a(SoundPool soundPool, int sampleId, int status) {
    }
}
