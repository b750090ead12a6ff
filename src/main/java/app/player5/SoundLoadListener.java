/*
 * SoundPool load-complete listener that forwards the pool, sample id and status unchanged to
 * com.opensource.svgaplayer.d_2.a, keeping no state of its own.
 */
package app.player5;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public SoundLoadListener() {
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        com.opensource.svgaplayer.d_2.a(soundPool, sampleId, status);
    }

    public SoundLoadListener(int i) {
    }
}
