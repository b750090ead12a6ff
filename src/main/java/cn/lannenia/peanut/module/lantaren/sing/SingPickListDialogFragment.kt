/*
 * Shows a room's song-pick queue as a bottom dialog, with per-row delete, start and end actions
 * and, for users with auth 1, a button that switches pick mode on or off. On view creation it
 * registers a local receiver for the "sing" action, reads the user's own seat and starts loading.
 * loadData asks the presenter for a page, using the last pick_id as the cursor. The presenter
 * answers through the SingPickView callbacks, which change adapter rows and the shared currentSong
 * and nextPickId fields.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenProxy
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingPickItemOperateAdapter
import cn.lannenia.peanut.view.EmptyStateBuilder
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment

import cn.lannenia.peanut.util.ToastUtils

import song.SingAddSongDialog

import presenter.SingPickPresenter

import databinding.SingPickBinding

import contract.SingPickView

import dialog.CommonDialogListener

import emptyview.EmptyViewProvider

/**
 *  点歌列表弹窗
 */
class SingPickListDialogFragment : BaseListDialogFragment<SingPickPresenter, SingPickView, SingPickBean, BaseViewHolder>(), SingPickView {

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: SingPickBinding
    /**
     * Taken from a loaded row with status 1, replaced by onCurrentSingChanged, and cleared by
     * ending, deleting or a successful exit.
     */
    private var currentSong: SingPickBean? = null
    /**
     * pick_id of the last row of the most recent non-empty page, sent as the cursor for every page
     * after the first.
     */
    private var nextPickId: Long = 0L
    /**
     * Read once in onViewCreated; a null seat is sent to the presenter as index -1.
     */
    private var mySeat: LantaRenSeat? = null

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun getViewClass(): Class<SingPickView> = SingPickView::class.java

    override fun getPresenterClass(): Class<SingPickPresenter> = SingPickPresenter::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SingPickBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so the receiver cannot outlive the view it
        // updates.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mBroadcastReceiver, IntentFilter("sing"))

        mySeat = LantaRenProxy.instance.seatForMe
        startLoadData()
        showLoadingAnim()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mBroadcastReceiver)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val lp = attributes
        lp.gravity = Gravity.BOTTOM
        // The dialog takes 46% of the screen height, so a 2000 px tall screen gives a 920 px
        // dialog.
        lp.height = (requireContext().resources.displayMetrics.heightPixels * 0.46).toInt()
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // Page 1 always sends cursor 0; if the previous page ended with pick_id 57, page 2 sends
        // 57.
        mPresenter.singPickList(page, LantaRenProxy.instance.roomId(), if (page == 1) 0L else nextPickId,
                mySeat?.index ?: -1, isRefresh)
    }

    override fun getEmptyView(): EmptyViewProvider {
        val emptyView = EmptyStateBuilder(requireContext(), getString(R.string.sing_pick_empty), R.drawable.default_img_no_message)
        val page = emptyView.buildView()
        page.setButtonVisibility(true)
        page.setButtonText(getString(R.string.sing_pick_go))
        page.setOnClickListener(object : EmptyView.OnEmptyClickListener {
            override fun onEmptyClick() {

            }

            override fun onButtonClick() {
                val singAdd = SingAddSongDialog()
                singAdd.show(requireActivity().supportFragmentManager, SingAddSongDialog::class.java.name)
                // The add-song dialog is shown on the activity's fragment manager, so dismissing
                // this dialog does not remove it.
                dismissAllowingStateLoss()
            }
        })
        return emptyView
    }

    override fun getAdapter(): BaseQuickAdapter<SingPickBean, BaseViewHolder> {
        //adapter layout 随着接口刷新变化，统一处理操作
        return SingPickItemOperateAdapter(R.layout.item_sing_pick_operate)
    }

    override fun onPickPageLoaded(result: Result<PickBasePageBean>, isEmpty: Boolean) {
        // On failure the list is told the load failed and the error is shown; no fields change.
        if (!result.isSuccess) {
            onDataFail()
            ToastUtils.showError(result.exceptionOrNull())
            return
        }
        result.onSuccess { t ->
            mAdapter?.let {
                if (it is SingPickItemOperateAdapter) {
                    // The layout is switched before onDataSuccess passes the rows on, so auth 1
                    // gets the operate layout and any other value gets the plain one.
                    it.setItemLayout(if (t.auth == 1) R.layout.item_sing_pick_operate else R.layout.item_sing_pick)
                }
            }
            // The button is only ever made visible here, never hidden, so it stays shown once an
            // auth 1 page has loaded.
            if (t.auth == 1) {
                //根据角色，控制开启点歌模式按钮显示
                mBinding.singModeButton.visibility = View.VISIBLE
                refreshSingModeButton()
            }
            onDataSuccess(t.content, isEmpty, t.has_next)
            t.content?.let {
                if (it.size > 0) {
                    // The cursor moves only on a non-empty page, so an empty last page keeps the
                    // previous value.
                    nextPickId = it.last().pick_id
                }
            }
            // If several rows have status 1, the last one wins; if none do, currentSong keeps its
            // earlier value.
            t.content?.forEach {
                //找到当前正在演唱的歌曲
                if (it.status == 1) {
                    currentSong = it
                }
            }
        }
    }

    override fun onCurrentSingChanged(result: Result<SingPickBean>) {
        if (!result.isSuccess) {
            ToastUtils.showError(result.exceptionOrNull())
            return
        }
        result.onSuccess { t ->
            currentSong?.run {
                // The return leaves onCurrentSingChanged itself, because run and onSuccess are
                // inline, so currentSong and the list stay as they are.
                if (this.pick_id == t.pick_id) {
                    //点歌ID相同，操作未变，直接返回
                    return
                }
                //移除之前正在演唱的歌曲
                val oldIndex = data.indexOf(this)
                // The previously performing row is removed outright, not updated, and this relies
                // on SingPickBean equality in indexOf.
                if (-1 != oldIndex) {
                    mAdapter?.remove(oldIndex)
                }
            }
            // The new current song replaces its own row in place; if the row is not loaded, only
            // currentSong changes.
            val newIndex = data.indexOf(t)
            if (-1 != newIndex) {
                mAdapter?.setData(newIndex, t)
            }
            currentSong = t
        }
    }

    override fun onSingEnded(result: Result<SingPickBean>) {
        if (!result.isSuccess) {
            ToastUtils.showError(result.exceptionOrNull())
            return
        }
        result.onSuccess { t ->
            if (t == currentSong) {
                currentSong = null
            }
            val oldIndex = data.indexOf(t)
            if (-1 != oldIndex) {
                mAdapter?.remove(oldIndex)
            }
        }
    }

    /**
     * Same steps as onSingEnded, but the row is removed before currentSong is cleared.
     */
    override fun onSingDeleted(result: Result<SingPickBean>) {
        if (!result.isSuccess) {
            ToastUtils.showError(result.exceptionOrNull())
            return
        }
        result.onSuccess { t ->
            val oldIndex = data.indexOf(t)
            if (-1 != oldIndex) {
                mAdapter?.remove(oldIndex)
            }
            if (t == currentSong) {
                currentSong = null
            }
        }
    }

    /**
     * Success closes the dialog; failure only shows the error and leaves the dialog open.
     */
    override fun onCloseResult(result: Result<Any>) {
        if (result.isSuccess) {
            dismissAllowingStateLoss()
        } else {
            ToastUtils.showError(result.exceptionOrNull())
        }
    }

    override fun onExitResult(result: Result<Any>) {
        if (result.isSuccess) {
            // Cleared because the dialog is closing, so a later view must not reuse the old
            // current song.
            currentSong = null
            dismissAllowingStateLoss()
        } else {
            ToastUtils.showError(result.exceptionOrNull())
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // A position with no item, such as a stale click, is ignored.
        val item = getItem(position) ?: return
        if (view.id == R.id.music_del_iv) {
            //删除点歌
            CommonDialog(requireActivity())
                    .title(getString(R.string.hint))
                    .content(getString(R.string.del_sing_pick_tip))
                    .listener(object : CommonDialogListener() {
                        override fun onConfirm() {
                            super.onConfirm()
                            // Uses the item captured when the delete icon was tapped, even if the
                            // list changed while the dialog was open.
                            mPresenter.singPickDel(item, LantaRenProxy.instance.roomId())
                        }
                    })
                    .showDialog()
        } else if (view.id == R.id.music_operate) {
            val roomId = LantaRenProxy.instance.roomId()
            // A status 1 row is the song now being sung, so the button ends it; any other status
            // tries to start it.
            if (item.status == 1) {
                //结束点歌
                mPresenter.singPickEnd(item, roomId)
            } else {
                //开始演唱 检查是否在麦上
                val seatList = LantaRenProxy.instance.seatList
                if (seatList.isNullOrEmpty()) {
                    ToastUtils.showToast(this, R.string.singer_not_mike)
                    return
                }
                // Starting is allowed only if some seat holds a user whose uid matches the
                // singer's; the return leaves onItemChildClick, so the toast below is skipped.
                seatList.forEach {
                    if (it.user != null && it.user?.uid == item.singer?.uid) {
                        mPresenter.singPickStart(item, roomId)
                        return
                    }
                }
                ToastUtils.showToast(this, R.string.singer_not_mike)
            }
        }
    }


    /**
     * Any broadcast whose action is "sing" re-reads the mode from LantaRenProxy and redraws the
     * button.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        //  收到点歌广播, 刷新点歌模式按钮
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "sing")) {
                refreshSingModeButton()
            }
        }
    }

    /**
     * One listener instance is reused each time the button is refreshed.
     */
    private val modeToggleListener = SingModeClickListener()

    private fun refreshSingModeButton() {
        // A missing combineInfo or song counts as mode off.
        val isSingMode = LantaRenProxy.instance.combineInfo?.song?.isCustom == true
        mBinding.singModeButton.run {
            // Text and background both follow the same flag, so the button shows the action the
            // next click will take.
            setText(getString(if (isSingMode) R.string.close_sing_mode else R.string.open_sing_mode))
            setOnClickListener(modeToggleListener)
            setBackgroundResource(if (isSingMode) R.drawable.shape_white50_r16 else R.drawable.shape_gradient_button_r16)
        }
    }

    inner class SingModeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The mode is read again at click time rather than taken from the last refresh, so the
            // toggle direction matches the current room state.
            val singMode = LantaRenProxy.instance.combineInfo?.song?.isCustom == true
            if (singMode) {
                //已经是点歌模式，关闭点歌模式
                mPresenter.singHostModeToggle(false, LantaRenProxy.instance.roomId())
                return
            }

            CommonDialog(requireContext())
                    .title(getString(R.string.open_sing_mode_title))
                    .content(getString(R.string.open_sing_mode_content))
                    .confirmText(getString(R.string.open_sing_mode_button))
                    .listener(SingModeEnableCallback(this@SingPickListDialogFragment))
                    .showDialog()
        }

        /**
         * Reaches the presenter through the fragment passed to it, and sends true only when the
         * user confirms.
         */
        inner class SingModeEnableCallback(private val fragment: SingPickListDialogFragment) : CommonDialogListener() {
            override fun onConfirm() {
                super.onConfirm()
                fragment.mPresenter.singHostModeToggle(true, LantaRenProxy.instance.roomId())
            }
        }
    }
}
