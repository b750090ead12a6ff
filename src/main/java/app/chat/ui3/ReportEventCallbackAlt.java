/*
 * Behaves like ReportEventCallback: the timing and url of each loaded animation go, timing first,
 * to RoomEventReporter.reportGiftAniDuration.
 */
package app.chat.ui3;

import apm.RoomEventReporter;

import gift.effect.SvgaPlaybackHelper;

public final class ReportEventCallbackAlt implements SvgaPlaybackHelper.OnAnimationTimingListener {

    public ReportEventCallbackAlt() {
    }

    @Override
    public final void onLoaded(String url, long timing) {
        RoomEventReporter.reportGiftAniDuration(timing, url);
    }

    /**
     * The int argument is not used.
     */
    public ReportEventCallbackAlt(int i) {
    }

}
