/*
 * A bottom-anchored dialog for a disco session that offers two tabs: a paid interaction list and a
 * dance-gift panel for picking seated users to invite. It is opened through the companion's show
 * with the disco and live record ids, which are read back from the arguments and sent with every
 * presenter request. The presenter loads interaction items into showInteractionInfo, and user
 * actions go back through the presenter. Its replies come in through the DiscoInteractionView
 * callbacks, which toast, open recharge or dismiss. The diamond balance shown is kept current by
 * an AccountManager observer registered when the view is created and removed when it is destroyed.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BgMusicStatus
import cn.lannenia.peanut.bean.InviteDanceGiftBean
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.OperateItemBean
import cn.lannenia.peanut.bean.LantaRenDiscoInteractionBody
import cn.lannenia.peanut.bean.LantaRenInteractionInfoBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.message.friend.FriendApi
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.disco.adapter.LantaRenDiscoInteractionListAdapter
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.SeatAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.util.SpUtils
import app.dialog.support.ConfirmDialogCallback
import java.util.Observer
import app.net.ApiUrls
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.lantaren.game.GameManager
import app.disco.presenter.DiscoInteractionPresenter
import app.disco.DiscoInteractionView
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import unnamed.FragmentFinder
import app.route.RouteScheme
import result.CallResult
import app.ui.binding.DanceGiftBinding
import app.ui.binding.DiscoInteractionBinding
import toast.ToastUtils

class LantaRenDiscoInteractionDialog :
  MVPBaseDialogFragment<DiscoInteractionPresenter, DiscoInteractionView>(), DiscoInteractionView,
  View.OnClickListener {

  companion object {
    fun show(
      discosRecordId: Long?,
      liveRecordId: Long?,
      manager: FragmentManager
    ) {
      // Any instance of this dialog already showing is dismissed first, so at most one copy is
      // left after a new one is shown.
      val fragment = FragmentFinder.findDialogFragment(
        manager,
        "mFragmentManager",
        LantaRenDiscoInteractionDialog::class.java
      )
      if (fragment != null) {
        (fragment as? LantaRenDiscoInteractionDialog)?.dismissAllowingStateLoss()
      }
      val discoInteraction = LantaRenDiscoInteractionDialog()
      try {
        val bundle = Bundle()
        // A null id is stored as 0, and onViewCreated also falls back to 0 when arguments are
        // missing, so the rest of the class never sees null ids.
        bundle.putLong("discos_record_id", discosRecordId ?: 0L)
        bundle.putLong("live_record_id", liveRecordId ?: 0L)
        discoInteraction.arguments = bundle
        // If showing throws, the exception is only printed and no dialog appears.
        discoInteraction.show(manager, LantaRenDiscoInteractionDialog::class.java.name)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Inflated only on the first visit to the dance tab; while null, the gift panel and its send
   * button are not set up.
   */
  private var giftBinding: DanceGiftBinding? = null

  private var discosRecordId: Long = 0L
  private var liveRecordId: Long = 0L

  /**
   * Built once by showInteractionList and then only shown or hidden when tabs switch.
   */
  private var interactionListView: View? = null
  private var operateItems: ArrayList<OperateItemBean>? = null
  /**
   * Set by sendInteraction and read later by reportOperate when the success reply arrives, so it
   * must hold the type of the last request sent.
   */
  private var operateType: String = ""

  private val selectedUids = HashSet<Long>() // 当前选中的麦上用户uid
  private var inviteDanceGift: InviteDanceGiftBean? = null
  private var operateDiscoInfo: OperateDiscoInfoBean? = null

  /**
   * Redraws the diamond count whenever AccountManager notifies. It is removed in onDestroyView so
   * it never touches the binding after the view is gone.
   */
  private val diamondObserver: Observer = Observer { _, _ ->
    binding.tvDiamondCount.text = UiUtils.formatCount(AccountManager.getDiamond())
  }
  private val binding by lazy { DiscoInteractionBinding.inflate(layoutInflater) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // getLong returns 0 for a missing key, which matches the 0 written by show for a null id.
    discosRecordId = arguments?.getLong("discos_record_id") ?: 0

    liveRecordId = arguments?.getLong("live_record_id") ?: 0

    // initView first shows the cached balance, getDiamondNumber then asks for a fresh one, and
    // initData requests the interaction items.
    initView()
    getDiamondNumber()
    initData()

    AccountManager.addObserver(diamondObserver)
  }

  /**
   * The wallet result is written to AccountManager rather than to the view; the text changes
   * through diamondObserver when AccountManager notifies it.
   */
  private fun getDiamondNumber() {
    FriendApi.getWallet(context, this, object : NetErrorSubscriber<WalletBean>() {
      override fun onNext(walletBean: WalletBean) {
        walletBean.diamond?.let {
          AccountManager.setDiamond(it.toLong())
        }
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
    AccountManager.removeObserver(diamondObserver)
  }

  override fun onClick(v: View) {
    val vId = v.id
    when (vId) {
      R.id.disco_tab_dance_iv -> {
        setTabHighlight(false)
        showDanceTab()
      }
      R.id.disco_tab_interaction_iv -> {
        setTabHighlight(true)
        showInteractionTab()
      }
      R.id.ll_charge -> {
        RechargeDialog.showDialog(
          requireActivity().supportFragmentManager, bundleOf(
            "source" to "home_disco_charge",
            "recharge_page_from" to "voice_room_disco_interaction_dialog"
          )
        )
      }
      R.id.music_control_view -> {
        // The button stays disabled until showInteractionEmpty enables it again, so repeated taps
        // cannot queue several toggle requests.
        v.isEnabled = false
        // Asks for the opposite of the current state. For example, if the icon is not selected,
        // status 1 is sent, and on success the icon becomes selected and the music-open toast
        // appears.
        presenter.switchBgMusic(
          BgMusicStatus(discosRecordId, liveRecordId, if (!binding.ivMusicView.isSelected) 1 else 0)
        )
      }
      R.id.disco_program_iv -> {
        activity?.let {
          LantaRenDiscoProgramListDialog.show(
            discosRecordId,
            liveRecordId,
            it.supportFragmentManager
          )
        }
      }
      R.id.icon_help -> {
        RouteScheme.navigate(ApiUrls.GuildRouteConstants.FAMILY_DISCO_HELP, null)
      }
    }
  }

  override fun getStyle(): Int {
    return R.style.trans_background_dialog
  }

  override fun getPresenterClass(): Class<DiscoInteractionPresenter> {
    return DiscoInteractionPresenter::class.java
  }

  override fun getViewClass(): Class<DiscoInteractionView> {
    return DiscoInteractionView::class.java
  }

  private fun initView() {
    // 初始化钻石数
    binding.tvDiamondCount.text = UiUtils.formatCount(AccountManager.getDiamond())
    setTabHighlight(true)
    binding.llCharge.setOnClickListener(this)
    binding.discoTabInteractionIv.setOnClickListener(this)
    binding.discoTabDanceIv.setOnClickListener(this)

    // 节目单入口
    binding.discoProgramIv.setOnClickListener(this)
    binding.iconHelp.setOnClickListener(this)

    // 观众没有权限控制点歌
    if (!LantaRenManager.getInstance().isRoomManager && !LantaRenManager.getInstance().isAnchorRoom) return
    // 音乐控制
    binding.musicControlView.visibility = View.VISIBLE
    binding.musicControlView.setOnClickListener(this)
    binding.ivMusicView.setImageResource(R.drawable.game_bg_music)
    // The initial toggle state comes from GameManager, not from a server reply.
    binding.ivMusicView.isSelected = GameManager.isBgMusicOpen()
  }

  /**
   * The active tab is shown at full opacity and the other at 0.6.
   */
  private fun setTabHighlight(isInteractiveTab: Boolean) {
    if (isInteractiveTab) {
      binding.discoTabInteractionIv.alpha = 1f
      binding.discoTabDanceIv.alpha = 0.6f
    } else {
      binding.discoTabInteractionIv.alpha = 0.6f
      binding.discoTabDanceIv.alpha = 1f
    }
  }

  private fun showDanceTab() {
    interactionListView?.visibility = View.INVISIBLE

    binding.ivDanceGift.visibility = View.VISIBLE
    showGiftPanel()
    giftBinding?.rootLayout?.visibility = View.VISIBLE
    giftBinding?.let {
      selectedUids.clear()
      // 重置选中状态，并排除自己和0号麦位
      val seats = LantaRenManager.getInstance().seatList?.filter {
        it.select = false
        !(it.user?.uid == AccountManager.getUid() || it.index == 0)
      }
      // A new adapter is built on each visit, and selectedUids was just cleared, so earlier picks
      // never carry over.
      val seatAdapter = SeatAdapter(seats, R.layout.item_dance_gift_seat, true)
      it.seatsList.adapter = seatAdapter
      seatAdapter.setOnItemClickListener { _, _, position ->
        val item = seatAdapter.getItem(position)
        if (item is LantaRenSeat) {
          // Tapping an empty seat does nothing; a filled seat switches between selected and not
          // selected, and selectedUids tracks it.
          if (item.user != null) {
            item.select = if (item.select) {
              selectedUids.remove(item.user!!.uid)
              false
            } else {
              selectedUids.add(item.user!!.uid)
              true
            }
            seatAdapter.notifyItemChanged(position, "NOTIFY_SELECT")
            // The send icon shows a selected state only while at least one user is picked.
            binding.ivDanceGift.isSelected = selectedUids.isNotEmpty()
          }
        }
      }
    }
  }

  private fun showInteractionTab() {
    binding.ivDanceGift.visibility = View.GONE
    giftBinding?.rootLayout?.visibility = View.INVISIBLE
    showInteractionList()
    interactionListView?.visibility = View.VISIBLE
  }

  private fun initData() {
    presenter.getLantaRenDiscoInteractionList(liveRecordId, discosRecordId)
  }

  override fun showInteractionInfo(info: LantaRenInteractionInfoBean?) {
    // A null result is ignored, so the stored items and gift stay as they were.
    info ?: return
    operateItems = info.operate_items
    inviteDanceGift = info.invite_dance_gift
    // 如果已经在对应模式中则删除对应item
    var removeIndex = -1
    // Finds the item whose type equals the current game type, so the mode the user is already in
    // is not offered again. For example, with type ENTER_DANCE_POOL and items [ENTER_DANCE_POOL,
    // LEAVE_DANCE_POOL], only LEAVE_DANCE_POOL is left. If several items match, only the last one
    // is removed.
    operateItems?.forEachIndexed { index, operateItemBean ->
      if (GameManager.getGameType() == operateItemBean.operate_type) {
        removeIndex = index
      }
    }
    if (removeIndex > -1) {
      operateItems?.removeAt(removeIndex)
    }
    showInteractionList()
  }

  override fun showInteractionError(data: Any?) {
    // Any reply that is not a CallResult.Failure shows a toast and closes the dialog.
    if (data !is CallResult.Failure) {
      UiUtils.showToast(this, getString(R.string.dance_with_host))
      dismissAllowingStateLoss()
      return
    }
    // Enables the send-gift button again after it was disabled when sending.
    binding.ivDanceGift.isEnabled = true
    val error = CallResult.errorOf(data)
    // API error code 6600 opens the recharge prompt; every other error is shown as a toast.
    if (error is ApiException && error.code == 6600) {
      showRechargeDialog()
    } else {
      UiUtils.showErrorToast(error)
    }
  }

  private fun showRechargeDialog() {
    ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
    activity?.let {
      val fragmentManager = it.supportFragmentManager
      if (fragmentManager != null) {
        RechargeDialog.showDialog(
          fragmentManager,
          bundleOf("source" to "home_disco_charge")
        )
      }
    }
  }

  override fun showOperateDisco(operateDiscoInfo: OperateDiscoInfoBean?) {
    // A null result does nothing and the dialog stays open.
    operateDiscoInfo ?: return
    UiUtils.showToastRes(this, R.string.toast_operator_success)
    this.operateDiscoInfo = operateDiscoInfo
    reportOperate()
    // Writes the key_dialog_not_hint flag before the dialog closes.
    SpUtils.putBoolean("key_dialog_not_hint", true)
    dismissAllowingStateLoss()
  }

  /**
   * Handles the reply to the music toggle. On success it flips the icon state that switchBgMusic
   * was sent against; on failure the state stays. In both cases the button is enabled again.
   */
  override fun showInteractionEmpty(data: Any?) {
    binding.musicControlView.isEnabled = true
    if (data !is CallResult.Failure) {
      binding.ivMusicView.isSelected = !binding.ivMusicView.isSelected
      UiUtils.showToastRes(
        this,
        if (binding.ivMusicView.isSelected) R.string.game_music_open else R.string.game_music_close
      )
    } else {
      UiUtils.showErrorToast(CallResult.errorOf(data))
    }
  }

  override fun showInteractionDialog(message: String?, errCode: String?, internetAvailable: Boolean) {
    // The code arrives here as a string, so it is compared with "6600" as text.
    if (errCode == "6600") {
      showRechargeDialog()
      return
    }
    if (internetAvailable) {
      UiUtils.showToast(
        this, message ?: getString(R.string.server_error)
      )
    } else {
      UiUtils.showToast(this, getString(R.string.check_net))
    }
  }

  override fun setInteractionEnabled(message: String?, internetAvailable: Boolean) {
    if (internetAvailable) {
      UiUtils.showToast(this, message ?: getString(R.string.server_error))
    } else {
      UiUtils.showToast(this, getString(R.string.check_net))
    }
  }

  // 互动视图
  private fun showInteractionList() {
    // Runs its setup only once, so the grid and adapter use whatever operateItems held the first
    // time it ran.
    if (interactionListView == null) {
      interactionListView = layoutInflater.inflate(R.layout.layout_disco_interaction_list, null)
      val rvList = interactionListView?.findViewById<RecyclerView>(R.id.disco_interaction_list_rv)
      // Up to 4 items use 3 columns and more use 4. For example, 4 items lay out as 3 + 1, and 6
      // items as 4 + 2.
      rvList?.layoutManager =
        GridLayoutManager(context, if ((operateItems?.size ?: 0) <= 4) 3 else 4)
      val interactionListAdapter = LantaRenDiscoInteractionListAdapter(operateItems)
      rvList?.adapter = interactionListAdapter
      binding.discoModeContentFl.addView(interactionListView)
      interactionListAdapter.setOnItemClickListener { _, _, position ->
        val item = interactionListAdapter.getItem(position)
        if (item is OperateItemBean) {
          val diamondCount = item.diamond_cnt ?: 0L
          // A confirmation dialog appears only for items that cost diamonds while the don't-remind
          // setting is off. Free items, or any item once that setting is on, are sent right away.
          if (diamondCount > 0L && KeyValueManager.getDialogNotHint().not()) {
            CommonDialog(requireActivity()).apply {
              titleStyle.text = item.operate_name
              messageStyle.text = item.dialog_remind_tip
              positiveText = UiUtils.getResString(R.string.confirm)
              showNegative = false
              showBottom = true
              notHintVisible = true
              notHintDefault = true
              setTitleCenter(true)
              messageStyle.bold = true
              setListener(object : ConfirmDialogCallback() {
                override fun onConfirmClick() {
                  sendInteraction(item)
                }
              })
              // The dialog cannot be cancelled and has no negative button, so it closes only
              // through confirm, which sends the item.
              cancelable = false
              show()
            }
          } else {
            sendInteraction(item)
          }
        }
      }
    }
  }

  private fun sendInteraction(operateItemBean: OperateItemBean) {
    operateType = operateItemBean.operate_type ?: ""
    // A null operate_type is sent as an empty string.
    presenter.postLantaRenDiscoInteraction(
      LantaRenDiscoInteractionBody(
        discos_record_id = discosRecordId,
        live_record_id = liveRecordId,
        operate_type = operateType
      )
    )
  }

  private fun reportOperate() {
    activity?.let {
      val message = operateDiscoInfo?.operate_args ?: ""
      GameManager.showGameMessage(message)
      // Only entering or leaving the dance pool changes the stored game type, and the next
      // showInteractionInfo then hides the item for that mode.
      if (operateType == "LEAVE_DANCE_POOL" || operateType == "ENTER_DANCE_POOL") {
        GameManager.setGameType(operateType)
      }
    }
  }

  // 赠送视图
  private fun showGiftPanel() {
    if (giftBinding == null) {
      giftBinding = DanceGiftBinding.inflate(layoutInflater).also {
        // The gift name, price and icon are filled only if inviteDanceGift has already arrived
        // when the panel is first built.
        inviteDanceGift?.let { gift ->
          it.giftNameText.text = gift.gift_name
          it.giftPriceText.text =
            getString(R.string.txt_gift_suit_money, gift.gift_price.toString())
          ImageLoader.getInstance().loadImage(requireContext(), it.giftIcon, gift.gift_icon)
        }
        it.seatsList.addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10))
        binding.discoModeContentFl.addView(it.rootLayout)
        binding.ivDanceGift.setImageResource(R.drawable.disco_gift_send)
        binding.ivDanceGift.setOnClickListener {
          // Sending is blocked while the user is dancing.
          if (LantaRenManager.getInstance().isDancing) {
            UiUtils.showToast(this, getString(R.string.dance_action_tip))
            return@setOnClickListener
          }
          // Needs at least one selected seat and a loaded gift. The button stays disabled until
          // showInteractionError enables it again.
          if (selectedUids.isNotEmpty() && inviteDanceGift != null) {
            it.isEnabled = false
            presenter.sendGift(inviteDanceGift!!, selectedUids)
          }
        }
      }
    }
  }

  override fun setAttributes(lp: WindowManager.LayoutParams) {
    super.setAttributes(lp)
    // Anchors the dialog to the bottom edge, full width, with height set by its content.
    lp.gravity = Gravity.BOTTOM
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
  }
}
