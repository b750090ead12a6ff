/*
 * Drives the selected-songs panel of a singing pick screen: it shows the gift price, the diamond
 * balance and the selected songs, and sends the pick through the presenter. initView must run
 * first. It registers the balance observer, wires the clicks and takes the shared adapter from
 * SingSelectionViewModel. After that, onChanged reacts to that view model's tab and song-id
 * LiveData. Totals come from selectedUsers when set, otherwise from the adapter's item count.
 * sendGifts disables sending until onPickResult re-enables it, and release undoes the observer
 * added in initView.
 */
package sing.selection

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import analytics2.AdjustTokenPairs
import app.bridge.BridgeHolder
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingNamingBean
import cn.lannenia.peanut.bean.sing.SongPickGift
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingSelectedAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.getResString
import cn.lannenia.peanut.util.toast
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.IncludeSelectedLayoutBinding
import network.error.ServerError
import app.sing.presenter.SingPickPresenter
import toast.ToastUtils
import sing.viewmodel.SingPickViewModel
import sing.viewmodel.SingSelectionViewModel
import java.util.Observable

/**
 * Acts both as the adapter's item-child click listener and as an untyped LiveData Observer,
 * telling Int and Long updates apart by type.
 */
class SingSelectedController(
    private val activity: FragmentActivity,
    private val binding: IncludeSelectedLayoutBinding,
    private val presenter: SingPickPresenter,
    private val owner: ViewModelStoreOwner,
    private val lifeOwner: LifecycleOwner,
    private val naming: SingNamingBean? = null) : BaseQuickAdapter.OnItemChildClickListener, Observer<Any?> {

    private lateinit var mSelectedAdapter: SingSelectedAdapter
    private var expanded: Boolean = false
    /**
     * Starts at 0, so an id of 0 arriving first is not seen as a change and does not clear the
     * list.
     */
    private var currentId: Long = 0
    /**
     * The gift's unit cost, set by updateGiftInfo; it stays 0 before that, so totals show 0.
     */
    private var diamondPrice = 0

    /**
     * When non-null, totals and sending use the all-users path and this collection's size; nothing
     * here resets it to null.
     */
    private var selectedUsers: Collection<Long>? = null

    private val diamondObserver = object : java.util.Observer {
        override fun update(o: Observable?, arg: Any?) {
            binding.diamondCountTxt?.let {
                it.text = AccountManager.getDiamond2().toString()
            }
        }
    }

    /**
     * Hides the list, the whole selected-list layout and the gift group; runs on a new song id and
     * when the last item is deleted.
     */
    fun collapse(){
        setExpanded(false)
        binding.selectedListLayout.visibility = View.GONE
        binding.giftGroup.visibility = View.GONE
    }

    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            binding.selectedListGroup.visibility = View.VISIBLE
            binding.arrowIcon.setImageResource(R.drawable.room_icon_down)
            this.expanded = true
        } else {
            binding.selectedListGroup.visibility = View.GONE
            binding.arrowIcon.setImageResource(R.drawable.room_icon_up)
            this.expanded = false
        }
    }

    fun updateGiftInfo(gift: SongPickGift?) {
        gift?.let {
            diamondPrice = it.diamond
            ImageLoader.getInstance().load(activity, binding.giftIcon, it.icon)
            // The total is the unit price times the naming multiple, or times 1 without one:
            // diamond 10 with multiple 3 shows 30.
            val diamond = it.diamond * (naming?.tags?.multiple ?: 1)
            binding.giftPriceTxt?.text = activity.getString(R.string.total_diamond, diamond)
            binding.diamondCountTxt.text = AccountManager.getDiamond2().toString()
            val holder = naming?.tags?.multiple ?: 1
            binding.giftCountTxt.text = activity.getString(R.string.selected_sing_gift_holder, holder)
            // The song count always starts at 0 here; updateTotals later writes the real count.
            binding.selectSingCountTxt?.text = activity.getString(R.string.selected_sing_holder, 0)
        }
    }

    fun release() {
        AccountManager.removeObserver(diamondObserver)
    }

    /**
     * mSelectedAdapter is lateinit, so this must run before any method that uses it, and
     * selectedAdapter must already hold a value or the !! throws.
     */
    fun initView() {
        AccountManager.addObserver(diamondObserver)
        binding.selectedListGroup.setOnClickListener(::doNothing)
        binding.chargeTxt.setOnClickListener {
            showRechargeDialog(it)
        }
        binding.sendButton.setOnClickListener(::onSendClick)
        binding.selectedListLayout.setOnClickListener(::toggleExpanded)
        ViewModelProvider(owner).get(SingSelectionViewModel::class.java).let {
            mSelectedAdapter = it.selectedAdapter.value!! as SingSelectedAdapter
            mSelectedAdapter.setOnItemChildClickListener(this)
            binding.selectedRecycler.adapter = mSelectedAdapter
            it.selectedTab.observe(lifeOwner, this)
            it.selectedSingId.observe(lifeOwner, this)
        }
    }

    fun checkLantaRenMusic() {
        if (activity !is LantaRenActivity || AdjustTokenPairs.getTokenForEvent("room_req_music") == null) {
            return
        }
        val bridge = BridgeHolder.getInstance().bridge
    }

    /**
     * Int values come from selectedTab, and 0 skips the refresh. Long values come from
     * selectedSingId. A new non-negative id, e.g. currentId 5 then 7, clears the list, recomputes
     * totals and collapses. A repeated 7 or any negative id does nothing.
     */
    override fun onChanged(o: Any?) {
        when (o) {
            is Int -> {
                if (o != 0) {
                    updateTotals()
                }
            }
            is Long -> {
                if (o >= 0) {
                    if (o != currentId) {
                        currentId = o
                        mSelectedAdapter.setNewData(null)
                        updateTotals()
                        collapse()
                    }
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.icon_delete) {
            // A null item skips the whole block; the removed item is written to selectedSong if it
            // is a SingBean, otherwise null.
            adapter.getItem(position)?.run {
                adapter.remove(position)
                updateTotals()
                if (adapter.itemCount == 0) {
                    collapse()
                }
                ViewModelProvider(owner).get(SingSelectionViewModel::class.java).selectedSong.value = if (this is SingBean) this else null
            }
        }
    }

    fun setSelectedUsers(selectUsers: Collection<Long>) {
        this.selectedUsers = selectUsers
    }

    /**
     * With selectedUsers set, the multiple (or else the user count) scales diamondPrice and the
     * gift group is always shown. Otherwise the adapter count drives it: 4 songs, price 10, no
     * multiple gives 40, and 0 songs hides the layout and gift group.
     */
    fun updateTotals() {
        selectedUsers?.run {
            val holder = naming?.tags?.multiple ?: size
            binding.giftPriceTxt?.text = activity.getString(R.string.total_diamond, diamondPrice * holder)
            binding.giftCountTxt.text = activity.getString(R.string.selected_sing_gift_holder, size)
            binding.giftGroup.visibility = View.VISIBLE
            AnalyticsReporter.reportViewWithId(activity, -4001L, 25)
            return
        }
        val count = mSelectedAdapter.itemCount
        binding.selectSingCountTxt.text = activity.getString(R.string.selected_sing_holder, count)
        // 有点歌倍数时按倍数计算，否则按已选歌曲数计算
        val holder = naming?.tags?.multiple ?: count
        binding.giftPriceTxt?.text = activity.getString(R.string.total_diamond, diamondPrice * holder)
        binding.giftCountTxt.text = activity.getString(R.string.selected_sing_gift_holder, holder)
        binding.selectedListLayout.run {
            visibility = if (count == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        binding.giftGroup.run {
            visibility = if (count == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // Reports the view only when the gift group was just made visible, that is when count is
        // above 0.
        if (binding.giftGroup?.getVisibility() == View.VISIBLE) {
            AnalyticsReporter.reportViewWithId(activity, -4001L, 25)
        }
    }

    /**
     * The users path wins even if songs are listed. With neither users nor songs nothing is sent
     * and the button stays enabled. Disabling the button blocks repeat taps until onPickResult.
     */
    fun sendGifts() {
        val lantaRenManager = LantaRenManager.getInstance()
        val chatRoomId = lantaRenManager.chatRoomId
        val sessionDuration = lantaRenManager.sessionDuration
        val vrId = lantaRenManager.lantaRenId
        if (this.selectedUsers != null) {
            binding.sendButton.isEnabled = false
            presenter.pickAll(chatRoomId, sessionDuration, vrId, this.selectedUsers!!)
        } else if(mSelectedAdapter.itemCount != 0){
            binding.sendButton.isEnabled = false
            presenter.pickSelected(chatRoomId, sessionDuration, vrId, currentId, mSelectedAdapter.data)
        }
    }

    /**
     * Every outcome re-enables send. On success it forwards room data, stores a non-null balance
     * and sets singEnabled. A ServerError with code "6600" shows the diamond tip and opens
     * recharge, and any other failure goes to toastError.
     */
    fun onPickResult(result: Result<WalletBean>) {
        binding.sendButton.isEnabled = true
        if (result.isSuccess) {
            result.onSuccess { bean ->
                with(LantaRenManager.getInstance()) {
                    sendRoomData(bean.voice_room_dynamic_data, this.chatRoomId)
                }
                bean.diamond?.let {
                    AccountManager.setDiamond2(it)
                }
            }
            AnalyticsReporter.reportClickWithId(activity, -4001L, 25)
            checkLantaRenMusic()
            toast(getResString(R.string.sing_success))
            // Scoped to the activity, not to owner, so the flag lands in the activity's
            // SingPickViewModel.
            ViewModelProvider(activity).get(SingPickViewModel::class.java).singEnabled.value = true
            return
        }
        val ex = result.exceptionOrNull()
        if (ex is ServerError && TextUtils.equals("6600", ex.code)) {
            ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
            RechargeDialog.showDialog(
                activity.supportFragmentManager,
                bundleOf("source" to "home_sing_gift_send")
            )
            return
        }
        UiUtils.toastError(ex)
    }

    /*点击充值按钮，弹出充值弹窗*/
    private fun showRechargeDialog(view: View? = null) {
        RechargeDialog.showDialog(
            activity.supportFragmentManager,
            bundleOf(
                "source" to "home_sing_gift_charge",
                "recharge_page_from" to "sing_selected"
            )
        )
    }

    private fun doNothing(view: View) {
        // 拒绝事件传递
    }

    private fun onSendClick(view: View) {
        sendGifts()
    }

    private fun toggleExpanded(view: View) {
        // An empty list cannot be expanded.
        if (mSelectedAdapter.itemCount == 0) return
        setExpanded(!expanded)
    }
}
