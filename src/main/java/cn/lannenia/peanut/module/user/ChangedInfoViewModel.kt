/*
 * Holds the latest changed user info in one shared LiveData; setChangedInfo publishes a value and
 * clearChangedInfo resets it to null.
 */
package cn.lannenia.peanut.module.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.ChangedInfo

class ChangedInfoViewModel : ViewModel() {

    @JvmField
    val changedInfo = MutableLiveData<ChangedInfo>()

    /**
     * 清除已修改的用户信息
     */
    fun clearChangedInfo() {
        // Observers receive this null, so they must handle an empty value.
        changedInfo.value = null
    }

    fun setChangedInfo(info: ChangedInfo) {
        changedInfo.value = info
    }

    /**
     * 获取修改了的对应的用户的信息
     */
    fun getChangedInfo(): MutableLiveData<ChangedInfo> {
        return changedInfo
    }
}
