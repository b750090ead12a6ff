package sharemessage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.im.bean.ShareMessageBean

/**
 * 分享消息的模板，作用域是分享弹框：弹框取到分享信息后放入，站内好友列表发消息时读取
 */
class ShareMessageViewModel : ViewModel() {

    val shareTemplate = MutableLiveData<ShareMessageBean?>()

    /** The template under the name the share dialog sets it by. */
    val shareMessage: MutableLiveData<ShareMessageBean?>
        get() = shareTemplate
}
