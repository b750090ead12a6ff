/*
 * ViewModel that keeps observable state for a union call queue across configuration changes: the
 * queue data, a loading flag and a dismiss signal, each exposed as MutableLiveData.
 */
package union.presenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean;
import f41.l_2;

public final class UnionCallQueueViewModel extends ViewModel {

    @l_2
    public final MutableLiveData<UnionCallQueueBean> callQueue = new MutableLiveData<>();

    /**
     * Starts as false, so observers get a defined value at once; callQueue and dismissEvent stay
     * null until first set.
     */
    @l_2
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    /** Set to true when the calling dialog closes, however it closes. */
    @l_2
    public final MutableLiveData<Boolean> dismissEvent = new MutableLiveData<>();

    @l_2
    public final MutableLiveData<UnionCallQueueBean> getCallQueue() {
        return this.callQueue;
    }

    @l_2
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
}
