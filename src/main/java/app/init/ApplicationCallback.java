/*
 * Callback that hands back the Application together with a hasSplash flag.
 */
package app.init;

import android.app.Application;

import androidx.annotation.NonNull;

public interface ApplicationCallback {
    void onApplicationResult(@NonNull Application application, boolean hasSplash);
}
