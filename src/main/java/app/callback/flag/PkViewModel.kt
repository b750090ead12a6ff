/*
 * Exposes two nullable LiveData pairs, each a string key with a payload; the companion object
 * holds the key strings.
 */
package app.callback.flag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview.PKSeatView

class PkViewModel : ViewModel() {
    /**
     * Both start as null, so observers must handle null before the first post.
     */
    val pkEventLiveData = MutableLiveData<Pair<String, PKSeatView>>(null)

    val pkDataLiveData = MutableLiveData<Pair<String, Any>>(null)

    companion object {
        const val TAG = "PKViewModel"
        const val EVENT_CREATE = "EVENT_CREATE"
        const val EVENT_REMOVE = "EVENT_REMOVE"

        const val PK_START = "PK_START"
        const val PK_END = "PK_END"
    }
}
