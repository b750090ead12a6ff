/*
 * Collects seat waiting users and publishes the avatars of up to two distinct users through
 * onlineAvatars. loadWaitUsers fetches a first list. If that list has two users or fewer, it
 * stores them and asks for a second list, whose callback appends users and recomputes. Otherwise
 * it appends them and recomputes at once. updateOnlineAvatars changes nothing once two avatars are
 * shown.
 */
package app.lantaren.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.NoOpCallback
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.peanut.module.lantaren.LantaRenManager

class OnLineMemberViewModel : ViewModel() {
    /**
     * Cleared only when loadWaitUsers succeeds, so it can hold the same uid more than once;
     * distinctBy removes repeats later.
     */
    private var waitUsers = mutableListOf<VoiceSeatWaitUser>()

    /**
     * Maps uid to avatar and holds at most two entries.
     */
    var onlineAvatars = MutableLiveData<HashMap<Long, String>>()

    /**
     * Appends to waitUsers rather than replacing them.
     */
    private val waitUsersCallback = object : NoOpCallback<List<VoiceSeatWaitUser>>() {
        override fun onSuccess(users: List<VoiceSeatWaitUser>?) {
            appendWaitUsers(users)
        }
    }

    fun loadWaitUsers() {
        LantaRenManager.getInstance().fetchSeatWaitList2(0x1, object: NoOpCallback<List<VoiceSeatWaitUser>>() {
            override fun onSuccess(users: List<VoiceSeatWaitUser>?) {
                waitUsers.clear()

                // Small lists are topped up with the second wait list before picking avatars
                if((users?.size ?: 0) <= 2){
                    // No avatar update happens on this path until the second list arrives.
                    users?.forEach {
                        waitUsers.add(it)
                    }
                    subscribeWaitUsers()
                    return
                }
                appendWaitUsers(users)
            }
        })
    }

    fun subscribeWaitUsers() {
        LantaRenManager.getInstance().fetchSeatWaitList(0x1, waitUsersCallback)
    }

    fun updateOnlineAvatars() {
        try {
            if (waitUsers.isNotEmpty()) {

                val data = (onlineAvatars.value ?: HashMap())

                // This is a list, not a map: users with a non-empty avatar, keeping the first
                // entry per uid.
                val map =
                    waitUsers.asSequence()
                        .filter { it.avatar.isNullOrEmpty().not() }
                        .distinctBy { it.uid }
                        .toList()

                // Once two avatars are shown, later calls leave them unchanged.
                if (map.isEmpty() || data.size >= 2) {
                    return
                }

                // Pick up to two distinct users, keeping the currently shown first user if still present
                val target = HashMap<Long, String>(2)
                // If no avatars are shown yet and there are three candidates, two distinct users
                // are picked at random.
                if (data.isEmpty() || map.size <= 1) {
                    val first = map.random()
                    target[first.uid] = first.avatar.orEmpty()
                    if (map.size > 1){
                        val second = map.filter {
                            it.uid != first.uid
                        }.random()
                        target[second.uid] = second.avatar.orEmpty()
                    }
                } else {
                    // Here data holds exactly one entry and there are at least two candidates, so
                    // the filter below is never empty and random cannot throw.
                    val dataFirstUid = data.keys.firstOrNull()
                    val first = map.firstOrNull {
                        it.uid == dataFirstUid
                    } ?: map.random()
                    target[first.uid] = first.avatar.orEmpty()
                    val second = map.filter {
                        it.uid != first.uid
                    }.random()
                    target[second.uid] = second.avatar.orEmpty()
                }

                // postValue allows calls from callback threads; the whole map is replaced.
                onlineAvatars.postValue(target)
            }
        } catch (e: Exception) {

        }

    }

    private fun appendWaitUsers(users: List<VoiceSeatWaitUser>?) {
        users?.forEach {
            waitUsers.add(it)
        }
        // Avatars are recomputed after every append.
        updateOnlineAvatars()
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the stored map in place without posting a new value.
        onlineAvatars.value?.clear()
    }
}
