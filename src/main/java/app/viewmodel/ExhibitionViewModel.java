package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import annotations.NonNull2;

/**
 * Holds exhibition search and paging state as four LiveData fields, starting at keyword "", count
 * 0, page 1 and lastId 0. The fields are public and final, and each getter returns the same
 * object, so observers attached through either see every change. Values set with setValue must
 * come from the main thread, while postValue can come from any thread.
 */
public final class ExhibitionViewModel extends ViewModel {
    @NonNull2
    public final MutableLiveData<String> keyword = new MutableLiveData<>("");
    @NonNull2
    public final MutableLiveData<Integer> count = new MutableLiveData<>(0);
    @NonNull2
    public final MutableLiveData<Integer> page = new MutableLiveData<>(1);
    @NonNull2
    public final MutableLiveData<Long> lastId = new MutableLiveData<>(0L);

    @NonNull2
    public final MutableLiveData<String> getKeyword() {
        return this.keyword;
    }

    @NonNull2
    public final MutableLiveData<Integer> getCount() {
        return this.count;
    }

    @NonNull2
    public final MutableLiveData<Integer> getPage() {
        return this.page;
    }

    @NonNull2
    public final MutableLiveData<Long> getLastId() {
        return this.lastId;
    }
}
