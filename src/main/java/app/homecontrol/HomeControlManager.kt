/*
 * Holds the latest home-control response in a process-wide LiveData, and every getter reads its
 * fields, falling back to null or a default until a response arrives. fetchHomeControl starts a
 * request. Its callback pushes parts of the response into other managers and then publishes it.
 * Gift sticker config is guarded by a request sequence and the user id, so stale responses and
 * responses for another account are dropped. A separate request builds the soft-recommend popup,
 * and a small int-to-string map is kept for callers.
 */
package app.homecontrol

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chat.safe.AccountManager
import app.chat.state.FeatureManager
import app.frequency.rule.DistributeType
import app.frequency.rule.PopupConfigManager
import app.h5game.H5GameMode
import app.home.model.HomeModel
import app.main.ui.PopupState
import app.net.HttpObserver
import app.util.Logger2
import app.util.SpUtils
import app.util.SystemUtils
import anchor.guide.CyreVoGuideManager
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.GiftPanelConfig
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.HomeControlItem
import cn.lannenia.peanut.bean.MinorInfoBean
import cn.lannenia.peanut.bean.SoftRecommendPopBean
import cn.lannenia.peanut.module.newcomer.dialog.RecommendDialog
import cn.lannenia.peanut.module.lantaren.module.gift.bean.GiftStickerConfig
import cn.lannenia.peanut.util.DomainWhitelistManager
import com.google.gson.JsonElement
import com.lannenia.work.bean.DialogTip
import lifecycle.popup.PopupBuilder
import logging.DebugLog
import popup.DialogPopup
import garratia.SoftRecommendBean

object HomeControlManager {

    /**
     * Starts as null; the value is replaced only by a successful onNext carrying data.
     * LiveData.setValue must run on the main thread.
     */
    private val homeControlLiveData = MutableLiveData<HomeControlBean>(null)
    var lastSchemeUrl: String? = null
    var giftPanelConfig: GiftPanelConfig = GiftPanelConfig()
        private set

    //礼物贴纸生效配置
    private var giftStickerConfig: GiftStickerConfig = GiftStickerConfig()
    /**
     * Incremented once per fetch; only the callback holding the current value may change the
     * sticker config.
     */
    private var requestSeq: Long = 0L
    /**
     * Id of the user whose sticker config is held; 0 until any fetch finishes.
     */
    private var loadedUid: Long = 0L

    private fun updateStickerConfig(seq: Long, uid: Long, element: JsonElement?) {
        // Example: fetch A gets seq 1 and fetch B gets seq 2. When A's result arrives, 1 != 2, so
        // it is ignored. A result is also dropped if the account changed after the request was
        // sent.
        if (seq != requestSeq || uid != AccountManager.getUid4()) return
        loadedUid = uid
        giftStickerConfig = GiftStickerConfig.fromJson(element)
    }

    private val typeMap = HashMap<Int, String>()
    private var pendingTabIndex: Int = -1

    /**
     * 获取礼物贴纸配置。仅在配置加载完成且未发生用户切换时返回
     */
    @JvmStatic
    fun getGiftStickerConfig(): GiftStickerConfig {
        // After a user switch, the fresh default is returned until the new user's fetch completes,
        // so the other account's config is never exposed.
        return if (loadedUid == AccountManager.getUid4()) {
            giftStickerConfig
        } else {
            GiftStickerConfig()
        }
    }

    fun fetchHomeControl(mainTab: String?, owner: LifecycleOwner?, observer: Observer<HomeControlBean>?) {
        val anchorGuideRequestId = CyreVoGuideManager.nextRequestId()
        // Pre-increment makes this request the newest, so every earlier in-flight callback fails
        // the seq check.
        val seq = ++requestSeq
        val uid = AccountManager.getUid4()
        HomeModel().loadControlConfig(mainTab, HomeControlCallback(seq, uid, anchorGuideRequestId, owner, observer))
    }

    private class HomeControlCallback(
        private val seq: Long,
        private val uid: Long,
        private val anchorGuideRequestId: Long,
        private val owner: LifecycleOwner?,
        private val observer: Observer<HomeControlBean>?
    ) : HttpObserver<HomeControlBean>() {
        /**
         * seriesEffect, or null when the bean is null, is parsed by GiftStickerConfig.fromJson.
         */
        override fun onSuccess(bean: HomeControlBean?) =
            updateStickerConfig(seq, uid, bean?.seriesEffect)

        override fun onNext(t: HttpResponse<HomeControlBean>) {
            super.onNext(t)
            // A response without data leaves every other piece of state untouched.
            if (t.data == null) return
            // A missing version is stored as -1.
            SpUtils.putInt("AB_TEST", t.data.version ?: -1)
            giftPanelConfig = t.data.giftPanelConfig ?: GiftPanelConfig()
            PopupState.newUserPost = t.data.post_config
            CyreVoGuideManager.updateConfig(anchorGuideRequestId, t.data.toCyreVoGuideConfig())
            // Set before the global chat room check below, because getGlobalChatRoomId reads this
            // value.
            homeControlLiveData.value = t.data
            DomainWhitelistManager.instance.updateConfigs(t.data.imageDomainConfig, t.data.webDomainConfig)
            // The chat room is initialised only for a non-blank id.
            getGlobalChatRoomId()?.takeIf { !it.isNullOrBlank() }?.let { FeatureManager.initGlobalChatRoom() }
            if (owner != null && observer != null) {
                // The observer is registered only after data is published, so a failed or empty
                // response never registers it.
                homeControlLiveData.observe(owner, observer)
            }
        }

        /**
         * Failures still finish the sticker load for the current request, using the config parsed
         * from null.
         */
        override fun onError(errorCode: String?, errorMessage: String?) =
            updateStickerConfig(seq, uid, null)

        override fun onCancel() = updateStickerConfig(seq, uid, null)
        override fun onNetworkError() = updateStickerConfig(seq, uid, null)
    }

    fun isAvailable() = true

    /** Whether an AI-generated result shows the watermark (aigc_logo_switch 1); off until a response. */
    fun isWatermarkOn(): Boolean = homeControlLiveData.value?.aigcLogoSwitch == 1

    fun getDunMsgList(): List<String>? {
        return homeControlLiveData.value?.dunMsgList
    }

    fun setDunMsgList(list: List<String>?) {
        // Edits the held bean in place without setValue, so observers are not notified; this does
        // nothing before any response.
        homeControlLiveData.value?.dunMsgList = list?.toMutableList()
    }

    fun getRealAuthPopup(): DialogTip? {
        return homeControlLiveData.value?.real_auth_popup
    }

    /**
     * 获取全局大厅 id
     */
    fun getGlobalChatRoomId(): String? {
        return homeControlLiveData.value?.global_chat_room_id
    }

    /**
     * 获取默认选中的 Tab
     */
    fun getSelectedTab(): Int {
        // Tab index 2 is used when there is no response or no selected_tab.
        return homeControlLiveData.value?.selected_tab ?: 2
    }

    /**
     * 获取 Tab 列表
     */
    fun getHomeTabs(): List<HomeControlItem>? {
        return homeControlLiveData.value?.home_tabs
    }

    fun showSoftRecommend(mainTab: String?, fragmentActivity: FragmentActivity) {
        HomeModel().loadDistributeConfig(mainTab, SoftRecommendCallback(fragmentActivity))
    }

    private class SoftRecommendCallback(private val activity: FragmentActivity) : HttpObserver<SoftRecommendBean>() {

        override fun onNext(t: HttpResponse<SoftRecommendBean>) {
            super.onNext(t)
            // The activity may have died while the request was in flight; no popup is shown then.
            if (!SystemUtils.isContextAlive(activity)) {
                return
            }
            val data = t.data ?: return
            // Priority and frequency are updated even when H5 game mode suppresses the popup
            // below.
            data.weightScore?.let {
                PopupConfigManager.updatePriorityAndFrequency(activity, DistributeType.DISTRIBUTE_SOFT.key, it)
            }
            if (H5GameMode.isModeSet()) {
                Logger2.logVerbose("h5_game_tag", "softRecommendDialog ignore...")
                return
            }
            val builder = PopupBuilder(DialogPopup(POPUP_TYPE, activity) { createRecommendDialog(activity, data) })
            // Read after updatePriorityAndFrequency, so the priority reflects this response's
            // weightScore.
            builder.priority = PopupConfigManager.getConfig(DistributeType.DISTRIBUTE_SOFT).priority
            builder.onShow = { logSoftRecommendShown(data) }
            builder.show()
        }

        companion object {
            private const val POPUP_TYPE = "soft_recommend"

            private fun createRecommendDialog(activity: FragmentActivity, data: SoftRecommendBean) =
                RecommendDialog(activity).apply {
                    showWithData(data)
                }

            private fun logSoftRecommendShown(data: SoftRecommendBean) {
                DebugLog.log("softRecommendDialog show:", data.bgImg, "h5_game_tag")
            }
        }
    }

    fun getSoftRecommendPopBean(): SoftRecommendPopBean? {
        return homeControlLiveData.value?.softRecommendPopBean
    }

    fun getScheme(): String {
        // An empty string stands in for a missing scheme.
        return homeControlLiveData.value?.scheme ?: ""
    }

    fun resetSelectedIndex() {
        // -1 marks no pending tab.
        this.pendingTabIndex = -1
    }

    fun putType(key: Int, value: String) {
        typeMap[key] = value
    }

    fun getTypeByIndex(index: Int): String {
        // Unknown indices yield an empty string rather than null.
        return typeMap[index] ?: ""
    }

    /**
     * 获取未成年人模式信息
     */
    fun getMinorInfo(): MinorInfoBean? {
        return homeControlLiveData.value?.minor
    }

    fun clearSoftRecommendPopBean() {
        // Cleared in place on the held bean; observers are not notified.
        homeControlLiveData.value?.softRecommendPopBean = null
    }

    fun removeTypeByIndex(key: Int): String {
        // Returns the removed value, or an empty string if the key was absent.
        return typeMap.remove(key) ?: ""
    }

    fun isAigcLogoEnabled(): Boolean {
        // A missing switch counts as 0, so only the value 1 enables it.
        return (homeControlLiveData.value?.aigcLogoSwitch ?: 0) == 1
    }

    fun isMengxinGuide(): Boolean {
        return homeControlLiveData.value?.mengxin_guide == 1
    }
}
