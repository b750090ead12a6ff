package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean

/**
 * Shared by the change-phone screens of one activity. Each value goes by two names, as the
 * screens call it; both names are the same live data.
 */
class PhoneChangeViewModel : ViewModel() {

    /** The name of the screen the flow moves to next; ChangePhoneActivity shows it. */
    val targetFragment = MutableLiveData<String>()

    val targetPage: MutableLiveData<String>
        get() = targetFragment

    /** The old phone's check: the receipt, uid and real-name state that later screens read. */
    val replacePhone = MutableLiveData<ReplacePhoneBean>()

    val replacePhoneBean: MutableLiveData<ReplacePhoneBean>
        get() = replacePhone

    /** Whether the change-phone protocol has been read and confirmed. */
    val protocolRead = MutableLiveData<Boolean>()

    val protocolConfirmed: MutableLiveData<Boolean>
        get() = protocolRead
}
