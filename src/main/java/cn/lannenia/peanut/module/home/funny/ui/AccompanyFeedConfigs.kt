/*
 * Drives a slide-card video feed inside a fragment. showCards builds one card view and
 * FunnySlideCardPresenter on the first non-empty page and then feeds each page into it, and card
 * events come back through slideCardListener and onItemChildClick. The paging fields (pageIndex,
 * hasNextPage, resetOnUpdate, totalCount) are shared by showCards, bindPageContent, onLoadFinished
 * and the reset methods, and changes are reported outward through FeedEventListener. The companion
 * object lists the feed configs from InitInfoHolder in a drop-down popup, and picking a different
 * config resets paging and calls onConfigChanged.
 */
package cn.lannenia.peanut.module.home.funny.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.datetime.DateUtils
import app.route.RouteUtil
import app.ui.binding.FunnyChooseSexBinding
import app.ui.binding.FunnyPopupChooseSexItemBinding
import app.util.ParamMap
import slidecard.FeedEventListener
import app.ixvibex.FunnySlideCardPresenter
import app.ixvibex.SlideCardListener
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.InitInfoBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.module.user.EditSlideCardDialog
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.BaseFragment
import event.FeedRefreshEvent
import org.greenrobot.eventbus.EventBus as EventHub

/**
 * The instance is passed to updateCards, and as an OnItemChildClickListener it turns clicks on
 * card child views into chat, follow and voice actions.
 */
internal class AccompanyFeedConfigs(
    private val activity: FragmentActivity,
    private val parentFragment: BaseFragment,
    private val slideCardStyle: Int,
    private val titleView: TextView?,
    private val eventListener: FeedEventListener,
) : BaseQuickAdapter.OnItemChildClickListener {

    private var presenter: FunnySlideCardPresenter? = null
    /**
     * Set from has_next in showCards; bindPageContent reads it to advance pageIndex and to show
     * the card controls.
     */
    private var hasNextPage: Boolean = false
    /**
     * First argument to updateCards; set true after a successful load or refresh, and false after
     * a failed load or any reset.
     */
    private var resetOnUpdate: Boolean = false
    private var selectedConfig: InitInfoBean.AccompanyFeedConfigBean? = null
    /**
     * Written only by a follow click, so refreshAttention updates the card at that position.
     */
    private var clickedPosition: Int = 0
    var pageIndex: Int = 1
    /**
     * -1 after a reset; showCards sets it from the page total, using 0 when total is null.
     */
    var totalCount: Int = -1

    /**
     * -1 until a config has been applied or picked.
     */
    val selectedConfigId: Int get() = selectedConfig?.id ?: -1

    private val slideCardListener: SlideCardListener = object : SlideCardListener {
        override fun onClose() {
            eventListener.onCloseRequested()
        }

        override fun onAmplifyClick(bean: VideoCardFeedBean, isMute: Boolean) {
            VideoCardAmplifyDialog.show(
                bean.url,
                bean.cover,
                bean.nick_name,
                isMute,
                activity.supportFragmentManager,
                object : VideoCardAmplifyDialog.CloseListener {
                    // Closing the enlarged video opens a chat with the card's host.
                    override fun onClose() {
                        openChatWithHost(bean)
                    }
                }
            )
            // Stored per user; resumeCards reads this time to decide whether to schedule
            // auto-play.
            KeyValueManager.saveVideoCardAmplify(AccountManager.getUid4(), System.currentTimeMillis())
        }

        // On success with a next page, the next update replaces the cards. On a successful refresh
        // without one, paging restarts at page 1 with the same replace flag. A successful
        // non-refresh last page changes nothing, and any failure goes to resetState, which clears
        // the flag.
        override fun onLoadFinished(isSuccess: Boolean, isRefresh: Boolean) {
            if (isSuccess) {
                if (hasNextPage) {
                    resetOnUpdate = true
                    eventListener.onDataChanged()
                } else if (isRefresh) {
                    pageIndex = 1
                    resetOnUpdate = true
                    hasNextPage = false
                    totalCount = -1
                    eventListener.onDataChanged()
                }
            } else {
                resetState()
            }
        }

        override fun onFeedConfigClick(anchor: View) {
            showConfigPopup(anchor)
        }

        override fun onEditSlideCard() {
            EditSlideCardDialog().show(activity.supportFragmentManager, EditSlideCardDialog::class.java.name)
        }
    }

    fun applyFeedConfig(config: InitInfoBean.AccompanyFeedConfigBean?) {
        // A null config hides the title but keeps the previous selection; showCards passes
        // selectedConfig here, so the title stays hidden until a config is chosen.
        if (config == null) {
            presenter?.setTitleVisible(false)
            return
        }
        selectedConfig = config
        presenter?.setTitle(config.name)
        titleView?.setText(config.name)
        presenter?.setTitleVisible(true)
    }

    fun bindPageContent(data: BasePageBean<VideoCardFeedBean>?, slide: FunnySlideCardPresenter) {
        // Example: a first page with has_next true arrives at pageIndex 1, which becomes 2 before
        // the cards are updated, and the controls are shown.
        if (hasNextPage) pageIndex++
        slide.setControlsVisible(hasNextPage)
        slide.updateCards(resetOnUpdate, data?.content, this)
    }

    fun showConfigPopup(anchorView: View) {
        // Captured before the popup opens so the callback can tell whether the pick changed the
        // config.
        val initialId = selectedConfig?.id ?: -1
        FeedConfigManager.showConfigList(activity, anchorView, initialId, object : FeedConfigCallback {
            override fun onConfigSelected(config: InitInfoBean.AccompanyFeedConfigBean) {
                selectedConfig = config
                presenter?.setTitle(config.name)
                titleView?.setText(config.name)
                // Re-picking the current config only refreshes the title; a new one resets paging
                // and asks the listener to reload.
                if (initialId != config.id) {
                    resetToDefault()
                    eventListener.onConfigChanged()
                }
            }

            override fun onPopupOpened() {
                setArrowIcon(false)
            }

            override fun onPopupDismissed() {
                setArrowIcon(true)
            }
        })
    }

    /**
     * A null uid is sent as 0, both as the id string and as the numeric id.
     */
    private fun openChatWithHost(bean: VideoCardFeedBean) {
        RouteUtil.openSingleChatWithSource(
            bean.nick_name,
            bean.avatar,
            (bean.uid ?: 0L).toString(),
            bean.uid ?: 0L,
            "VIDEO_CARD"
        )
    }

    fun refreshAttention(uid: Long) {
        presenter?.updateAttention(clickedPosition, uid)
    }

    fun releaseCards() {
        // Paging is reset before release; the presenter field stays set, so later calls still
        // reach the same presenter.
        resetToDefault()
        presenter?.release()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are not a VideoCardFeedBean are ignored.
        val bean = adapter.getItem(position) as? VideoCardFeedBean ?: return
        val map = ParamMap().apply { put("host_uid", bean.uid) }.params.toString()
        // 26 is the page id reported for the video card feed
        when (view.id) {
            R.id.slide_card_fl, R.id.video_iv -> {
                openChatWithHost(bean)
                AnalyticsReporter.reportClickWithExtra(activity, -7021, 26, map)
            }

            R.id.say_hello_svga -> {
                openChatWithHost(bean)
                AnalyticsReporter.reportClickWithExtra(activity, -7020, 26, map)
            }

            R.id.follow_tv, R.id.follow_iv -> {
                clickedPosition = position
                // The follow flag is true unless attention is exactly 1, and a null attention
                // counts as 0.
                UiUtils.followUser(parentFragment, parentFragment, parentFragment, bean.uid ?: 0L, (bean.attention ?: 0) != 1, view)
                AnalyticsReporter.reportClickWithId(activity, -7023, 26)
            }

            R.id.voice_play_iv, R.id.voice_ll -> {
                handleCardClick(bean, position)
                AnalyticsReporter.reportClickWithId(activity, -7022, 26)
            }
        }
    }

    private fun setArrowIcon(up: Boolean) {
        presenter?.updateArrowIcon(up)
    }

    /**
     * Unlike resetToDefault, this leaves the presenter alone but clears hasNextPage and notifies
     * the listener.
     */
    private fun resetState() {
        pageIndex = 1
        resetOnUpdate = false
        hasNextPage = false
        totalCount = -1
        eventListener.onDataChanged()
    }

    fun showCards(container: FrameLayout, data: BasePageBean<VideoCardFeedBean>?) {
        // Null data or an empty page hides the container and resets paging, and any existing
        // presenter is kept.
        if (data?.content.isNullOrEmpty()) {
            container.visibility = View.GONE
            resetToDefault()
            return
        }
        container.visibility = View.VISIBLE
        // Built once and reused, so slideCardStyle only takes effect on the first non-empty page.
        if (presenter == null) {
            // Style 2 fills the container, style 1 is 330dp tall, and any other value gives the
            // 380dp view.
            val view = when (slideCardStyle) {
                2 -> SlideCardV3View(activity).also {
                    container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

                1 -> SlideCardV2View(activity).also {
                    container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(330))
                }

                else -> SlideCardView(activity).also {
                    container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(380))
                }
            }
            presenter = FunnySlideCardPresenter(activity, view, parentFragment.lifecycle).also {
                it.setListener(slideCardListener)
            }
        }
        // Both fields must be set before bindPageContent, which reads hasNextPage.
        totalCount = data?.total ?: 0
        hasNextPage = data?.has_next == true
        presenter?.let { slide ->
            applyFeedConfig(selectedConfig)
            bindPageContent(data, slide)
            EventHub.getDefault().post(FeedRefreshEvent(0))
        }
    }

    fun refreshCards() {
        // Passes the reset flag with null content, so no new cards are supplied.
        presenter?.updateCards(true, null, this)
    }

    fun stopCardPlayback() {
        presenter?.clearMainCallbacks()
        presenter?.stopPlayback()
    }

    fun resumeCards() {
        val slide = presenter ?: return
        // The presenter's main callbacks are cleared first. Auto-play is scheduled again only
        // while the fragment is added and DateUtils.isWithinDays puts the stored amplify time
        // within 1 day.
        slide.clearMainCallbacks()
        val lastAmplifyTime = KeyValueManager.getVideoCardAmplify(AccountManager.getUid4())
        if (parentFragment.isAdded && DateUtils.isWithinDays(lastAmplifyTime, 1)) {
            slide.scheduleAutoPlay()
        }
    }

    fun updateVisibleRect(rect: android.graphics.Rect) {
        presenter?.updateVisibleRect(rect)
    }

    /**
     * Leaves hasNextPage and the selected config unchanged and notifies no listener.
     */
    fun resetToDefault() {
        presenter?.resetToDefaultPage()
        pageIndex = 1
        totalCount = -1
        resetOnUpdate = false
    }

    private fun handleCardClick(bean: VideoCardFeedBean, position: Int) {
        presenter?.onCardClick(bean, position)
    }

    companion object FeedConfigManager {
        fun findConfigById(id: Int): InitInfoBean.AccompanyFeedConfigBean? {
            // Returns null when the list is null or no id matches; with duplicate ids the first
            // match wins.
            return InitInfoHolder.getAccompanyFeedsSelect()?.firstOrNull { it.id == id }
        }

        fun findConfigByName(name: String?): InitInfoBean.AccompanyFeedConfigBean? {
            // A null or empty name never matches.
            if (name.isNullOrEmpty()) return null
            return InitInfoHolder.getAccompanyFeedsSelect()?.firstOrNull { it.name == name }
        }

        fun showConfigList(
            activity: FragmentActivity,
            anchorView: View,
            selectedId: Int,
            listener: FeedConfigCallback,
        ) {
            val configs = InitInfoHolder.getAccompanyFeedsSelect()
            // With no configs, no popup is shown and onPopupOpened is not called, so the arrow
            // icon stays as it is.
            if (configs.isNullOrEmpty()) return
            listener.onPopupOpened()
            val popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val popupBinding = FunnyChooseSexBinding.inflate(LayoutInflater.from(activity))
            configs.forEach { bean ->
                val itemBinding = FunnyPopupChooseSexItemBinding.inflate(LayoutInflater.from(activity))
                itemBinding.sexTypeTxt.text = bean.name
                // Highlights the entry whose id equals selectedId; -1 matches none unless a config
                // has that id.
                itemBinding.sexTypeTxt.isSelected = bean.id == selectedId
                itemBinding.sexTypeTxt.setOnClickListener {
                    onConfigItemClick(listener, bean, popupWindow, it)
                }
                // A height of 0 with weight 1 gives every entry an equal share of the list's
                // height.
                popupBinding.sexListLl.addView(
                    itemBinding.root,
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
            }
            popupWindow.contentView = popupBinding.root
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.trans))
            popupWindow.isFocusable = true
            // However the popup closes, this restores the arrow icon.
            popupWindow.setOnDismissListener { listener.onPopupDismissed() }
            popupWindow.showAsDropDown(anchorView, UiUtils.dp2px(-10), 0)
        }

        private fun onConfigItemClick(
            listener: FeedConfigCallback,
            bean: InitInfoBean.AccompanyFeedConfigBean,
            popupWindow: PopupWindow,
            clickedView: View,
        ) {
            // Selection is reported before dismiss, so onConfigSelected runs before
            // onPopupDismissed.
            listener.onConfigSelected(bean)
            popupWindow.dismiss()
        }
    }

    /**
     * showConfigPopup implements this; the open and dismiss calls flip the presenter's arrow icon.
     */
    interface FeedConfigCallback {
        fun onConfigSelected(config: InitInfoBean.AccompanyFeedConfigBean)
        fun onPopupOpened()
        fun onPopupDismissed()
    }
}
