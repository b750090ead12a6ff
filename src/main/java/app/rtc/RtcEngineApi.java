/*
 * Wraps an RTC engine: init it with a context and an optional config string, toggle the speaker,
 * read its version, destroy it.
 */
package app.rtc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RtcEngineApi {
    void destroy();

    String getSdkVersion();

    void initEngine(@NonNull Context context, @Nullable String config);

    void setSpeakerEnabled(boolean enabled);
}
