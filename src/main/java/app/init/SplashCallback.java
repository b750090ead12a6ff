/*
 * Callback handing back the SplashActivity together with a hasSplash flag.
 */
package app.init;

import androidx.annotation.NonNull;

import cn.lannenia.peanut.SplashActivity;

public interface SplashCallback {
    void onSplashResult(@NonNull SplashActivity splashActivity, boolean hasSplash);
}
