/*
 * Holds one LiveData flag shared by the home tabs. The flag has no value until one is posted.
 */
package homecontrol

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 首页各 Tab 共用的状态：热歌配置开启时首页顶部换成热歌背景
 */
class HomeControlViewModel : ViewModel() {
    val hotSongBgLiveData = MutableLiveData<Boolean>()
}
