/*
 * Adds nullable host SEI info, plus volume updates flagged as local, speaking and muted, to event
 * tracking.
 */
package app.rtc;

import androidx.annotation.Nullable;

import cn.dorlalin.rtc.zego.bean.HostSEIInfo;

public interface SeiVolumeListener extends RtcBaseListener {
    void onPlaySEIInfo(@Nullable HostSEIInfo hostSEIInfo);

    void onVolumeInfo(VolumeInfo volumeInfo, boolean isLocal, boolean isSpeaking, boolean isMuted);
}
