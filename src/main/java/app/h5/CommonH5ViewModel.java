/*
 * ViewModel that holds a text LiveData, which starts as the empty string, and a one-shot dirty
 * flag that markDirty sets and consumeDirty reads.
 */
package app.h5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import annotation.NonNull2;

public final class CommonH5ViewModel extends ViewModel {
    @NonNull2
    public final MutableLiveData<String> text = new MutableLiveData<>("");
    public boolean dirty;

    @NonNull2
    public final MutableLiveData<String> getText() {
        return this.text;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    /**
     * Read and reset: returns true once after any number of markDirty calls, then false until the
     * flag is marked again.
     */
    public final boolean consumeDirty() {
        boolean wasDirty = this.dirty;
        this.dirty = false;
        return wasDirty;
    }
}
