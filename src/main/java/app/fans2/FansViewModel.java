/*
 * ViewModel exposing fan-club home data and a member count as MutableLiveData; the getters return
 * the fields themselves, so any holder can post new values.
 */
package app.fans2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.lannenia.peanut.bean.room.fans.FansHome;

public final class FansViewModel extends ViewModel {
    @annotations.NonNull2
    public final MutableLiveData<FansHome> fansHome = new MutableLiveData<FansHome>();
    /**
     * Seeded with 0, so observers get 0 before any update arrives.
     */
    @annotations.NonNull2
    public final MutableLiveData<Integer> memberCount = new MutableLiveData<Integer>(0);


    @annotations.NonNull2
    public
    final MutableLiveData<FansHome> getFansHome() {
        return fansHome;
    }

    @annotations.NonNull2
    public
    final MutableLiveData<Integer> getMemberCount() {
        return memberCount;
    }
}
