package cn.lannenia.peanut.module.petv2.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the pet home page: the load status (with its error), values kept by key across
 * configuration changes, and the phase of the carried pet.
 */
class PetV2HomeVM : ViewModel() {
    /** The load status and, for UiStatus.Error, what went wrong. */
    class State(val status: UiStatus = UiStatus.Idle, val throwable: Throwable? = null)

    var state = State()

    val carryingPetPhase = MutableLiveData<Int>()

    private val values = HashMap<String, Any?>().apply { put(KEY_GO_LIVE, false) }

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T = values[key] as T

    /** The value under the key; with singleReceive the value is taken out, so it is read once. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, singleReceive: Boolean): T? =
        (if (singleReceive) values.remove(key) else values[key]) as T?

    /** Loads the room rank of the user uid; the state follows the load (loadingKey names it). */
    fun getRoomRank(uid: Long, loadingKey: String) {
        state = State(UiStatus.Loading)
        TiwkLiveApi.getInstance().getRoomRank(uid, object : ApiInternalCallback<Any>(null, false) {
            override fun onSuccess(data: Any?) {
                state = State(if (data == null) UiStatus.Empty else UiStatus.Success)
            }

            override fun onError(errorCode: String?) {
                state = State(UiStatus.Error, RuntimeException(errorCode))
            }
        })
    }

    companion object {
        const val KEY_GO_LIVE = "key_go_live"
    }
}
