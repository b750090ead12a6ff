/*
 * A no-argument function whose invoke calls a static SVGAView getter, discards its result and
 * returns a fixed message string.
 */
package app.media.view;

import com.lannenia.work.view.SVGAView;

import function.Function0;

public final class SvgaReleaseTask implements Function0 {
    public SvgaReleaseTask() {
    }

    @Override
    public final Object invoke() {
        SVGAView.getCompletionErrorText();
        return "PAG completion could not be queued";
    }

    public SvgaReleaseTask(int i) {
    }
}
