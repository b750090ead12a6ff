/*
 * Keeps the selected Long ids in one MutableLiveData list so observers see each change. The
 * mutators edit the current list in place and then set that same list back, which is what notifies
 * observers. The list is created only by clearSelection or by the first addIds; before that, addId
 * and removeId find no list, change nothing, and still republish null.
 */
package selection.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import annotations.NonNull2;
import annotations.Nullable2;

import java.util.ArrayList;

import app.collections.CollectionUtils;

public final class SelectionViewModel extends ViewModel {
    /**
     * Holds no value at first, so getValue returns null until clearSelection or addIds sets a
     * list.
     */
    @NonNull2
    public final MutableLiveData<ArrayList<Long>> selectedIds = new MutableLiveData<>();

    public final void clearSelection() {
        // After this, the list is empty, and later adds and removes apply to it.
        this.selectedIds.setValue(new ArrayList<>());
    }

    @NonNull2
    public final MutableLiveData<ArrayList<Long>> getSelectedIds() {
        return this.selectedIds;
    }

    @Nullable2
    public final Long getSelectedTotal() {
        ArrayList<Long> value = this.selectedIds.getValue();
        if (value == null) {
            return null;
        }
        // Returns whatever CollectionUtils.elementOrNull gives for the list, or null when no list
        // exists yet.
        return CollectionUtils.elementOrNull(value);
    }

    public final void removeId(@Nullable2 Long id) {
        if (id != null) {
            ArrayList<Long> value = this.selectedIds.getValue();
            if (value != null) {
                // The argument is a Long, so this removes by value, not by index, and only the
                // first match goes: [5, 5] becomes [5].
                value.remove(id);
            }
            MutableLiveData<ArrayList<Long>> mutableLiveData = this.selectedIds;
            // Setting the same list back notifies observers; the in-place edit alone does not.
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
    }

    public final void addId(@Nullable2 Long id) {
        // Null and 0 are rejected, but duplicates are not, so adding 7 twice gives [7, 7].
        if (id != null && id.longValue() != 0) {
            ArrayList<Long> value = this.selectedIds.getValue();
            if (value != null) {
                value.add(id);
            }
            MutableLiveData<ArrayList<Long>> mutableLiveData = this.selectedIds;
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
    }

    public final void addIds(@Nullable2 ArrayList<Long> arrayList) {
        // isInitialized is false only before any value is set, so this creates the list on first
        // use; a null that was set earlier stays null, and addAll is skipped.
        if (!this.selectedIds.isInitialized()) {
            this.selectedIds.setValue(new ArrayList());
        }
        ArrayList<Long> value = this.selectedIds.getValue();
        if (value != null) {
            // A null argument becomes an empty list, so the call just republishes the current
            // value; unlike addId, ids here are added without checks for null or 0.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            value.addAll(arrayList);
        }
        MutableLiveData<ArrayList<Long>> mutableLiveData = this.selectedIds;
        mutableLiveData.setValue(mutableLiveData.getValue());
    }
}
