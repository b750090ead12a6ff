/*
 * Plays a Lottie animation from an asset, a raw resource or a URL using the same sequence each
 * time: cancel any running animation, set or clear the frame-rate cap, set the source, rewind to
 * the start, then play. Reusing one view for another animation therefore does not keep the
 * previous cap or progress.
 */
package app.image2;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.airbnb.lottie.FrameRateCaps;
import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimationUtils {

    public static void resetAnimation(LottieAnimationView view, int maxFrameRate) {
        view.cancelAnimation();
        // A positive value caps the frame rate; zero or a negative value goes to FrameRateCaps.t
        // instead.
        if (maxFrameRate > 0) {
            FrameRateCaps.setMaxFrameRate(view, maxFrameRate);
        } else {
            FrameRateCaps.t(view);
        }
    }

    /**
     * Loads an animation from the app assets directory.
     */
    public static void loadAnimationFromAsset(@NonNull LottieAnimationView view, @NonNull String assetFileName, int maxFrameRate) {
        resetAnimation(view, maxFrameRate);
        view.setAnimation(assetFileName);
        // Rewinding to 0 makes playback start from the first frame rather than from where the
        // previous composition stopped.
        view.setProgress(0f);
        view.playAnimation();
    }

    /**
     * Loads an animation from a raw resource id.
     */
    public static void loadAnimationFromRes(@NonNull LottieAnimationView view, @RawRes int rawResId, int maxFrameRate) {
        resetAnimation(view, maxFrameRate);
        view.setAnimation(rawResId);
        view.setProgress(0f);
        view.playAnimation();
    }

    /**
     * Loads an animation from a remote URL.
     */
    public static void loadAnimationFromUrl(@NonNull LottieAnimationView view, @NonNull String url, int maxFrameRate) {
        resetAnimation(view, maxFrameRate);
        view.setAnimationFromUrl(url);
        view.setProgress(0f);
        view.playAnimation();
    }

}
