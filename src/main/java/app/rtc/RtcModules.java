/*
 * Bundles the module objects passed to RtcService.setModules; each may be null, and initialized
 * starts false.
 */
package app.rtc;

import androidx.annotation.Nullable;

import app.rtc3.RtcOptions;
import app.rtc4.TextState;
import liveplayer.SeatInfo;
import app.rtc2.AgoraChannelInfo;

public class RtcModules {
    @Nullable
    public AgoraChannelInfo mixerModule;
    public boolean initialized;
    @Nullable
    public TextState streamModule;
    @Nullable
    public SeatInfo statsModule;
    @Nullable
    public RtcOptions engineModule;

    public RtcModules() {
        this.initialized = false;
    }
}
