/*
 * Holds teenager-mode state for one activity: mode starts at STATE_MAIN, and password stays unset
 * until something assigns it.
 */
package cn.lannenia.peanut.module.user.teenager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TeenagerModeViewModel : ViewModel() {
    val mode = MutableLiveData(TeenagerModeActivity.STATE_MAIN)
    val password = MutableLiveData<String>()

    companion object {
        const val PASSWORD_KEY = "teenager_password"
        const val MODE_KEY = "teenager_mode"
    }
}
