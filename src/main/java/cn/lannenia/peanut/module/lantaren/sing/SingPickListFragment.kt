/*
 * Shows one room's paged list of song picks and lets the user delete, start or end them. The list
 * is either the already-sung list (listType 1) or the not-yet-sung list, and it is paged by the
 * last pick id. Presenter results come back through the player-state callbacks. onStateChanged
 * delivers a page, onStateBuffering delivers a start-check result, and the other three deliver
 * SingPickBean results that reload the list on success. Each page also pushes the pick permission,
 * the singing song and the counts into a SingPickViewModel scoped to the parent fragment. Starting
 * a song takes two steps: the song and remark are stored as pending and checked, and only after an
 * optional popup are they sent as a start request.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingNumberBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.bean.sing.SingPickStartCheckBean
import cn.lannenia.peanut.bean.sing.SingPickStartCheckPopupInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingPickItemOperateAdapter
import cn.lannenia.peanut.module.lantaren.sing.dialog.OpenSingModeDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.player.listener.PodcastPlayerCallback
import app.util.ClickThrottle
import app.dialog.support.DefaultConfirmDialogCallback
import app.chat.holder.FragmentViewModelProvider
import app.sing.presenter.SingPickPresenter3 as SingPickPresenter
import app.player.listener.PlayerStateCallback
import app.route.RouteUtil
import sing.viewmodel.SingPickViewModel
import app.user2.EmptyView2

/**
 * @Description : 点歌列表主类
 */

class SingPickListFragment : MVPBaseListFragment<SingPickPresenter, PlayerStateCallback, SingPickBean, BaseViewHolder>(), PodcastPlayerCallback {

    /**
     * 1 selects the already-sung request in loadData, and any other value selects the not-yet-sung
     * one; it is also passed to the adapter and to delete requests.
     */
    private var listType: Int = 0
    /**
     * Replaced only when a page carries a non-null sing_ing_song, so it keeps its value across
     * pages until clear() runs.
     */
    private var singingSong: SingPickBean? = null
    private var hasPickAuth: Boolean = false
    /**
     * Paging cursor: the pick_id of the last item of the most recent non-empty page, sent for
     * every page after the first.
     */
    private var lastPickId: Long = 0
    /**
     * Read once in onViewCreated; its index is sent with each page request, or -1 when there is no
     * seat.
     */
    private var mySeat: LantaRenSeat? = null
    /**
     * Pending song and remark live between the start-check request and the start request, and are
     * cleared on every exit path.
     */
    private var pendingSong: SingPickBean? = null
    private var pendingRemark: String = ""

    // The presenter is built from its constructor that takes the view as a PlayerStateCallback.
    override fun getViewClass(): Class<PlayerStateCallback> = PlayerStateCallback::class.java

    override fun getPresenterClass(): Class<SingPickPresenter> = SingPickPresenter::class.java

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(requireContext(), 10, false)
    }

    override fun canPullRefresh(): Boolean {
        return true
    }

    override fun onStateChanged(event: Any, isRefresh: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<PickBasePageBean?>
        if (result.isSuccess) {
            val content = result.getOrNull()
            // A successful result with a null page changes nothing and calls neither onDataSuccess
            // nor onDataFail.
            content?.let { basePageBean ->
                // 更新后续加载点歌列表参数
                hasPickAuth = basePageBean.auth == 1
                (mAdapter as? SingPickItemOperateAdapter)?.setOperateState(basePageBean.auth == 1, listType)
                if (!basePageBean.content.isNullOrEmpty()) {
                    // For a page with pick ids 31, 32, 33 the cursor becomes 33; an empty page
                    // keeps the previous cursor.
                    lastPickId = basePageBean.content[basePageBean.content.size - 1].pick_id.toLong()
                }

                basePageBean.sing_ing_song?.let {
                    singingSong = it
                }
                // The view-model values are posted before onDataSuccess, so parent observers see
                // them before the list is updated.
                postHasPickAuth()
                postTabSelection()
                postSingingSong()
                postSongCounts(basePageBean.no_song_num, basePageBean.already_song_num)
                onDataSuccess(basePageBean.content, isRefresh, basePageBean.has_next)
            }
        } else {
            onDataFail()
            UiUtils.showError(result.exceptionOrNull())
        }
    }

    /**
     * 当前是否有权限点歌
     */
    fun postHasPickAuth() {
        // Returns silently when there is no parent fragment; because the view model is scoped to
        // the parent, sibling fragments share these values.
        var superFragment = parentFragment ?: return
        FragmentViewModelProvider.get(superFragment, SingPickViewModel::class.java).pickEnabled.value = hasPickAuth
    }

    private fun postTabSelection() {
        var superFragment = parentFragment ?: return
        // Writes 1 on every page, whatever the counts are.
        FragmentViewModelProvider.get(superFragment, SingPickViewModel::class.java).pickCount.value = 1
    }

    private fun postSingingSong() {
        var superFragment = parentFragment ?: return
        FragmentViewModelProvider.get(superFragment, SingPickViewModel::class.java).pickedSong.value = singingSong
    }

    fun postSongCounts(noSongNum: Int, alreadySongNum: Int) {
        var superFragment = parentFragment ?: return
        // Wraps the not-sung and already-sung counts, in that order.
        FragmentViewModelProvider.get(superFragment, SingPickViewModel::class.java)
            .selectedNumber.value = SingNumberBean(noSongNum, alreadySongNum)
    }

    override fun getAdapter(): BaseQuickAdapter<SingPickBean, BaseViewHolder> = SingPickItemOperateAdapter(R.layout.item_sing_pick_operate)

    /**
     * Builds an empty state with a styled action button.
     */
    override fun getEmptyView(): EmptyView2 {
        val emptyViewFactory = EmptyViewFactory(requireContext(), getString(R.string.hint_sing_empty), R.drawable.default_img_no_message)
        val emptyView = emptyViewFactory.emptyView
        emptyView.setButtonVisibility(true)
        emptyView.setButtonText(getString(R.string.sing_pick_go))
        emptyView.setButtonTextSize(R.dimen.dimen_12_dp)
        emptyView.setButtonTextColor(R.color.color_6648f2)
        emptyView.button.setBackgroundResource(R.drawable.shape_white10_r15)
        emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onRetry() {}
            override fun onAction() {
                var superFragment = parentFragment ?: return
                // Tapping the button writes 0 to pickIndex on the parent's view model, and does
                // nothing when there is no parent.
                FragmentViewModelProvider
                    .get(superFragment, SingPickViewModel::class.java).pickIndex.value = 0
            }

        })
        return emptyViewFactory
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = getItem(position)
        // Ignores the click when the position has no item or when the throttle reports a repeated
        // click.
        if (item == null || ClickThrottle.preventRepeatedClick()) return
        when (view.id) {
            R.id.musicDelIv -> {
                showDeleteDialog(item)
            }
            R.id.musicOperate -> {
                onOperateClick(item)
            }
            R.id.performerAvatarIv -> {
                // A pick without a singer opens profile id 0.
                RouteUtil.openUserProfileById(item.singer?.uid ?: 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The seat is captured only here, so seat changes made later are not reflected in page
        // requests.
        mySeat = (LantaRenManager.getInstance() as LantaRenManager).seat
        startLoadData()
    }

    override fun loadData(refresh: Boolean, loadId: Int, cachedLoad: Boolean) {
        if (listType == 1) {
            // A loadId of 1 means the first page and sends cursor 0; later pages send lastPickId.
            mPresenter.singPickAlreadyList(
                loadId,
                (LantaRenManager.getInstance() as LantaRenManager).getLantaRenId(),
                if (loadId == 1) 0 else lastPickId,
                mySeat?.index ?: -1,
                refresh
            )
        } else {
            mPresenter.singPickNoSongList(
                loadId,
                (LantaRenManager.getInstance() as LantaRenManager).getLantaRenId(),
                if (loadId == 1) 0 else lastPickId,
                mySeat?.index ?: -1,
                refresh
            )
        }
    }

    /**
     * 显示点歌删除窗口
     */
    private fun showDeleteDialog(bean: SingPickBean) {
        val dialog = CommonDialog(requireActivity())
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.text = getString(R.string.del_sing_pick_tip)
        dialog.listener = object : DefaultConfirmDialogCallback(0) {
            override fun onConfirmClick() {
                // The delete carries listType; the list is reloaded when the presenter reports a
                // success through one of the SingPickBean callbacks.
                mPresenter.singPickDel(bean,
                    (LantaRenManager.getInstance() as LantaRenManager).getLantaRenId(), listType)
            }
        }
        dialog.show()
    }

    /**
     * 切歌、演唱
     */
    private fun onOperateClick(bean: SingPickBean) {
        val mLantaRenId =
            (LantaRenManager.getInstance() as LantaRenManager).getLantaRenId()

        //正在演唱再次点击时，切下一首
        if (bean.status == 1) {
            // A pick with status 1 is treated as the one being sung, so tapping it again ends it
            // instead of starting it.
            mPresenter.singPickEnd(bean, mLantaRenId)
            return
        }

        //该歌手是否在麦位上
        val seatList =
            (LantaRenManager.getInstance() as LantaRenManager).seatList
        // A null or empty seat list means the singer cannot be seated, so a toast is shown and
        // nothing is requested.
        if (seatList.isNullOrEmpty()) {
            UiUtils.showToast(this, R.string.singer_not_mike)
            return
        }

        var hasMike = false
        // The singer counts as on the mic only if an occupied seat has the same uid.
        for (seat in seatList) {
            if (seat.user != null && seat.user?.uid == bean.singer?.uid) {
                hasMike = true
                break
            }
        }

        // 判断当前歌手是否在麦位上 存在则正常操作 反之toast
        if (hasMike) {
            // A null combineInfo or song counts as not custom, so the mode dialog is shown
            // whenever the new-version flag is set and the current song is not custom.
            if ((LantaRenManager.getInstance() as LantaRenManager).combineInfo?.song?.isCustom != true && (LantaRenManager.getInstance() as LantaRenManager).hasOpenSongNewVersion()) {
                val selected = bean
                val roomId = mLantaRenId
                OpenSingModeDialog.show(childFragmentManager, object : OpenSingModeDialog.OnModeConfirmListener {
                    override fun onModeConfirmed(playMode: String?) {
                        // The chosen play mode is sent as the remark, and null becomes an empty
                        // string.
                        requestStartCheck(selected, roomId, playMode ?: "")
                    }
                })
            } else {
                requestStartCheck(bean, mLantaRenId)
            }
        } else UiUtils.showToast(this, R.string.singer_not_mike)
    }

    /**
     * 清除缓存的部分值
     */
    fun clear() {
        // Public reset of the singing song and any pending start.
        singingSong = null
        clearPending()
    }

    private fun clearPending() {
        pendingSong = null
        pendingRemark = ""
    }

    private fun startPendingSong() {
        // Returns when nothing is pending. The pending state is cleared before the request is
        // sent, so a second trigger for the same check does nothing.
        val song = pendingSong ?: return
        val remark = pendingRemark
        clearPending()
        mPresenter.singPickStart(song, (LantaRenManager.getInstance() as LantaRenManager).getLantaRenId(), remark)
    }

    private fun requestStartCheck(song: SingPickBean, roomId: Long, remark: String = "") {
        // Overwrites any earlier pending start, so only the latest check can lead to a start.
        pendingSong = song
        pendingRemark = remark
        mPresenter.singPickStartCheck(song, roomId, remark)
    }

    override fun onStateBuffering(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingPickStartCheckBean?>
        if (result.isSuccess) {
            // On success the check result decides whether to start at once or ask first; on
            // failure the pending song is dropped.
            showStartCheckPopup(result.getOrNull())
        } else {
            clearPending()
            UiUtils.showError(result.exceptionOrNull())
        }
    }

    override fun onStateEnded(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingPickBean?>
        if (result.isSuccess) {
            // A successful result reloads the list through startLoadData; a failure only shows the
            // error.
            startLoadData()
        } else {
            UiUtils.showError(result.exceptionOrNull())
        }
    }

    override fun onStateIdle(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingPickBean?>
        if (result.isSuccess) {
            startLoadData()
        } else {
            UiUtils.showError(result.exceptionOrNull())
        }
    }

    override fun onStatePrepared(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingPickBean?>
        if (result.isSuccess) {
            startLoadData()
        } else {
            UiUtils.showError(result.exceptionOrNull())
        }
    }

    fun setListType(type: Int) {
        // Switching lists reloads at once; the stale lastPickId does no harm because the first
        // page ignores it.
        listType = type
        startLoadData()
    }

    private fun showStartCheckPopup(checkBean: SingPickStartCheckBean?) {
        val popupInfo = checkBean?.popupInfo
        // A popup is shown only when needPopup is 1 and popupInfo is present; a null check result
        // or any other value starts the pending song immediately.
        if (checkBean?.needPopup != 1 || popupInfo == null) {
            startPendingSong()
            return
        }
        // The content is highlighted with the given color, and null content becomes an empty
        // message.
        val content = popupInfo.content?.let {
            CommonUtils2.highlightText(requireContext(), it, R.color.color_587dfc)
        } ?: ""
        val dialog = CommonDialog(requireActivity())
        dialog.titleStyle.text = popupInfo.title ?: ""
        dialog.messageStyle.text = content
        dialog.listener = PopupClickListener(popupInfo, this)
        val leftText = popupInfo.leftBtnTitle?.trim() ?: ""
        val rightText = popupInfo.rightBtnTitle?.trim() ?: ""
        // When both titles are blank, both buttons keep the dialog's default texts. Otherwise a
        // button is shown only if its trimmed title is non-blank; for example, left "" and right
        // "OK" shows only the positive button.
        if (leftText.isEmpty() && rightText.isEmpty()) {
            dialog.showNegative = true
            dialog.showPositive = true
        } else {
            if (leftText.isEmpty()) {
                dialog.showNegative = false
            } else {
                dialog.showNegative = true
                dialog.negativeText = leftText
            }
            if (rightText.isEmpty()) {
                dialog.showPositive = false
            } else {
                dialog.showPositive = true
                dialog.positiveText = rightText
            }
        }
        dialog.show()
    }

    /**
     * Uses the popup's action type to turn a dialog click into either a start or a drop of the
     * fragment's pending song.
     */
    private class PopupClickListener(
        private val popupInfo: SingPickStartCheckPopupInfoBean,
        private val fragment: SingPickListFragment
    ) : DefaultConfirmDialogCallback(0) {
        override fun onConfirmClick() {
            // A rightBtnActionType of 0 makes the right button cancel instead of starting.
            if (popupInfo.rightBtnActionType == 0) {
                fragment.clearPending()
            } else {
                fragment.startPendingSong()
            }
        }

        override fun onCancelClick() {
            // Cancelling always drops the pending song, so a later check starts from a clean
            // state.
            fragment.clearPending()
        }
    }
}
