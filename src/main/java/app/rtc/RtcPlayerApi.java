/*
 * Controls a stream player: start it with a context and an optional url, toggle it, pass it volume
 * changes, destroy it.
 */
package app.rtc;

import android.content.Context;

import androidx.annotation.Nullable;

public interface RtcPlayerApi {
    void destroy();

    void onVolumeChanged(VolumeInfo volumeInfo, boolean isLocal);

    void setPlayerEnabled(boolean enabled);

    void startPlayer(Context context, @Nullable String url);
}
