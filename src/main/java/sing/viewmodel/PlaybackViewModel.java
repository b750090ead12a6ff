/*
 * Holds playback state as LiveData in a ViewModel, so a screen and its views share the values and
 * they outlive configuration changes.
 */
package sing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.annotation.NonNull2;

/**
 * Every field starts with a value (false, false, 0, 0, 0), so observers get one immediately on
 * subscribing.
 */
public final class PlaybackViewModel extends ViewModel {

    /**
     * Each field is final and is also returned by a getter as the same instance, so setting a
     * value through either path reaches the same observers.
     */
    @NonNull2
    public final MutableLiveData<Boolean> playing = new MutableLiveData(false);
    @NonNull2
    public final MutableLiveData<Boolean> paused = new MutableLiveData(false);
    @NonNull2
    public final MutableLiveData<Integer> currentIndex = new MutableLiveData(0);
    @NonNull2
    public final MutableLiveData<Integer> totalCount = new MutableLiveData(0);
    /**
     * Set to 1 when the sing mode button is clicked.
     */
    @NonNull2
    public final MutableLiveData<Integer> singModeClick = new MutableLiveData(0);

    public PlaybackViewModel() {
    }


    /**
     * singModeClick has no getter, so callers use the public field directly.
     */
    @NonNull2
    public final MutableLiveData<Integer> getTotalCount() {
        return this.totalCount;
    }

    @NonNull2
    public final MutableLiveData<Boolean> getPlaying() {
        return this.playing;
    }

    @NonNull2
    public final MutableLiveData<Boolean> getPaused() {
        return this.paused;
    }

    @NonNull2
    public final MutableLiveData<Integer> getCurrentIndex() {
        return this.currentIndex;
    }
}
