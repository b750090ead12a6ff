/*
 * Forwards player callbacks into a DynamicImageView. Start, pause and stop each set the view's
 * playing flag through DynamicImageView.setPlaying and update its playState. Start and stop also
 * run the view's matching callback when it is non-null. Resume and frame progress change nothing.
 */
package cn.lannenia.common.view;

import app.player5.PlayerCallback;

public final class PlaybackListener implements PlayerCallback {
    public final DynamicImageView dynamicImageView;

    public PlaybackListener(DynamicImageView dynamicImageView) {
        this.dynamicImageView = dynamicImageView;
    }

    @Override
    public void onStop() {
        DynamicImageView.setPlaying(dynamicImageView, false);
        dynamicImageView.playState = DynamicImageView.PlayState.STOPPED;
        // The callbacks are optional, and null means none is registered.
        if (dynamicImageView.onStopCallback != null) {
            dynamicImageView.onStopCallback.invoke();
        }
    }

    @Override
    public void onFrameProgress(int i, double d) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        DynamicImageView.setPlaying(dynamicImageView, false);
        dynamicImageView.playState = DynamicImageView.PlayState.PAUSED;
    }

    @Override
    public void onStart() {
        DynamicImageView.setPlaying(dynamicImageView, true);
        dynamicImageView.playState = DynamicImageView.PlayState.PLAYING;
        if (dynamicImageView.onStartCallback != null) {
            dynamicImageView.onStartCallback.invoke();
        }

    }
}
