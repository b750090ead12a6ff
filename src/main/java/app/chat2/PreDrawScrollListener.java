/*
 * Pre-draw hook that calls the wrapped fragment's reportExposure on each pre-draw pass while
 * registered; returning true lets the frame draw.
 */
package app.chat2;

import android.view.ViewTreeObserver;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

public final class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {
    public final NewSingleChatExFragment fragment;

    public PreDrawScrollListener(NewSingleChatExFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        this.fragment.reportExposure();
        return true;
    }
}
