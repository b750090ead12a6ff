/*
 * Keeps six LiveData fields of picking state in a ViewModel, so observers across a screen share
 * them and they outlive configuration changes. Each field has a matching getter that returns the
 * same instance.
 */
package sing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.annotation.NonNull2;

import cn.lannenia.peanut.bean.sing.SingNumberBean;
import cn.lannenia.peanut.bean.sing.SingPickBean;

public final class SingPickViewModel extends ViewModel {

    @NonNull2
    public final MutableLiveData<Boolean> singEnabled = new MutableLiveData(false);
    /**
     * The LiveData object itself is never null, but its value starts as null and observers receive
     * that null on subscribing, so they must accept it; selectedNumber below works the same way.
     */
    @NonNull2
    public final MutableLiveData<SingPickBean> pickedSong = new MutableLiveData(null);
    @NonNull2
    public final MutableLiveData<SingNumberBean> selectedNumber = new MutableLiveData(null);
    @NonNull2
    public final MutableLiveData<Integer> pickIndex = new MutableLiveData(0);
    @NonNull2
    public final MutableLiveData<Boolean> pickEnabled = new MutableLiveData(false);
    /**
     * pickCount starts at 1 while pickIndex starts at 0, so the first index lies inside a count of
     * one.
     */
    @NonNull2
    public final MutableLiveData<Integer> pickCount = new MutableLiveData(1);

    public SingPickViewModel() {
    }


    @NonNull2
    public final MutableLiveData<Integer> getPickIndex() {
        return this.pickIndex;
    }

    @NonNull2
    public final MutableLiveData<SingPickBean> getPickedSong() {
        return this.pickedSong;
    }

    @NonNull2
    public final MutableLiveData<SingNumberBean> getSelectedNumber() {
        return this.selectedNumber;
    }

    @NonNull2
    public final MutableLiveData<Boolean> getPickEnabled() {
        return this.pickEnabled;
    }


    @NonNull2
    public final MutableLiveData<Boolean> getSingEnabled() {
        return this.singEnabled;
    }

    @NonNull2
    public final MutableLiveData<Integer> getPickCount() {
        return this.pickCount;
    }
}
