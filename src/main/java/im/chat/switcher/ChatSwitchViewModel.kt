/*
 * Holds chat-switch state in LiveData so observers receive the latest switch type, result and
 * selector visibility, alongside a plain nullable assistant field.
 */
package im.chat.switcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean

class ChatSwitchViewModel : ViewModel() {

    companion object {
        const val SWITCH_TYPE_HOME = "switch_type_home"
        const val SWITCH_TYPE_CHOOSE_IM_CHAT = "switch_type_choose_im_chat"
        const val SWITCH_TYPE_AI_CLONE_IM_CHAT = "switch_type_ai_clone_im_chat"
    }

    var queueAssistant: VeltaRiaBean? = null
    var switchType: MutableLiveData<String> = MutableLiveData()
    var switchResult: MutableLiveData<String> = MutableLiveData()
    var selectorVisible: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Assigning value, not calling postValue, means this and the other two setters must run on the
     * main thread.
     */
    fun postSelectorVisible(visible: Boolean) {
        selectorVisible.value = visible
    }

    fun postSwitchType(switchType: String) {
        this.switchType.value = switchType
    }

    /**
     * A null result is stored and delivered to observers as-is.
     */
    fun postSwitchResult(result: String?) {
        this.switchResult.value = result
    }
}
