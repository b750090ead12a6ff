/*
 * Holds LiveData that the share dialog and the friend list share through one ViewModel instance.
 * shareAvailable, appShareBean and shareAvailableTrigger return the same objects as fetchShare,
 * shareBean and openConfirmDialog. A value posted under either name therefore reaches observers of
 * both.
 */
package lantaren

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.room.ShareBean

/**
 * 分享弹框与站内好友列表之间的共享状态，作用域是分享弹框：
 * 弹框取到的站内分享信息（shareBean），列表要分享时请弹框去取（fetchShare），
 * 取到后请列表确认（openConfirmDialog），列表选中的好友变了（shareUserListChanged），正在分享（sharing）
 */
class ShareDialogViewModel : ViewModel() {

    /**
     * The type is nullable, so posting null clears the share info that observers see.
     */
    val shareBean = MutableLiveData<ShareBean?>()

    val sharing = MutableLiveData<Boolean>()

    val fetchShare = MutableLiveData<Boolean>()

    val openConfirmDialog = MutableLiveData<Boolean>()

    val shareUserListChanged = MutableLiveData<Boolean>()

    /** The names the room's share dialog gives fetchShare, shareBean and openConfirmDialog. */
    val shareAvailable: MutableLiveData<Boolean> get() = fetchShare

    val appShareBean: MutableLiveData<ShareBean?> get() = shareBean

    val shareAvailableTrigger: MutableLiveData<Boolean> get() = openConfirmDialog
}
