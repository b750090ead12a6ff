/*
 * Stores a selected id, a SingBean, a tab index and a SingSelectedAdapter as LiveData in a
 * ViewModel, so they outlive configuration changes. Each field has a getter that returns the same
 * instance.
 */
package sing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.annotation.NonNull2;

import cn.lannenia.peanut.bean.sing.SingBean;
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingSelectedAdapter;

public final class SingSelectionViewModel extends ViewModel {
    
    /**
     * Starts at -1L rather than null, so the value can be read and unboxed before any id is set.
     */
    @NonNull2
    public final MutableLiveData<Long> selectedSingId = new MutableLiveData(-1L);
    /**
     * One adapter is created with each ViewModel and kept for its lifetime, so every observer gets
     * that same instance until another is set.
     */
    @NonNull2
    public final MutableLiveData<SingSelectedAdapter> selectedAdapter = new MutableLiveData(new SingSelectedAdapter());
    @NonNull2
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData(0);
    @NonNull2
    public final MutableLiveData<SingBean> selectedSong = new MutableLiveData(null);

    public SingSelectionViewModel() {
    }


    @NonNull2
    public final MutableLiveData<SingBean> getSelectedSong() {
        return this.selectedSong;
    }

    @NonNull2
    public final MutableLiveData<SingSelectedAdapter> getSelectedAdapter() {
        return this.selectedAdapter;
    }


    @NonNull2
    public final MutableLiveData<Long> getSelectedSingId() {
        return this.selectedSingId;
    }

    @NonNull2
    public final MutableLiveData<Integer> getSelectedTab() {
        return this.selectedTab;
    }
}
