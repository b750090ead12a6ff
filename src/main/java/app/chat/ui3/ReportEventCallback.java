/*
 * Forwards gift animation load timing to RoomEventReporter, reordering the arguments so timing
 * goes before url.
 */
package app.chat.ui3;

import apm.RoomEventReporter;

import gift.effect.SvgaPlaybackHelper;

public final class ReportEventCallback implements SvgaPlaybackHelper.OnAnimationTimingListener {

    public ReportEventCallback() {
    }

    @Override
    public final void onLoaded(String url, long timing) {
        RoomEventReporter.reportGiftAniDuration(timing, url);
    }

    /**
     * The int argument is ignored.
     */
    public ReportEventCallback(int i) {
    }

}
