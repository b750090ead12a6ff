/*
 * Shows the fans-group level page inside FansHomeDialog: the owner's level progress, the privilege
 * state and a task list, all read from the FansViewModel scoped to that dialog. The fragment
 * observes the view model's member count and, on each non-zero value, rebinds the level section
 * and rebuilds the task adapter from the current fansHome. A task button either buys a gift for
 * the owner through GiftSendManager or dismisses the dialog and follows the task's route scheme. A
 * main-thread handler hides the inactive-privilege tip after three seconds and is cleared in
 * onDestroyView, so the delayed hide never touches a destroyed view.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.room.fans.FansHome
import cn.lannenia.peanut.bean.room.fans.FansTask
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.createSpaceDecoration
import cn.lannenia.peanut.util.handleApiError
import cn.lannenia.peanut.view.DebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseFragment
import analytics2.AnalyticsReporter
import app.fans2.FansViewModel
import app.gift3.LantaRenSignal
import app.gift4.GiftSendManager
import app.observer.NetErrorSubscriber
import app.route.RouteScheme
import app.ui.binding.FragmentFansLevelBinding
import app.util.ParamMap
import kotlin.jvm.internal.Ref
import net.gardanex.ApiException
import toast.ToastUtils
import viewmodel.getViewModel

class FansLevelFragment : BaseFragment(),
    BaseQuickAdapter.OnItemChildClickListener, Observer<Any> {

    /**
     * Main-looper handler used only for the delayed tip hide; its pending callbacks are removed in
     * onDestroyView.
     */
    val handler = Handler(Looper.getMainLooper())

    private lateinit var binding: FragmentFansLevelBinding
    /**
     * Owner uid read from fansHome in onViewCreated; it stays 0 when the dialog or its fansHome is
     * missing, and it is the only recipient of task gifts.
     */
    private var ownerUid: Long = 0L
    private val giftRepository = GiftSendManager()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFansLevelBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model lives on FansHomeDialog, which is looked up by its class-name tag;
        // without that dialog the page is never bound.
        val dialog = requireActivity().supportFragmentManager
            .findFragmentByTag(FansHomeDialog::class.java.name) as? FansHomeDialog
            ?: return
        val viewModel = dialog.getViewModel(FansViewModel::class.java)
        // Member-count observation is registered only when fansHome already has a value, so a page
        // opened before fansHome loads stays empty; observing with viewLifecycleOwner stops
        // updates once the view is destroyed.
        viewModel.fansHome.value?.let { fansHome ->
            viewModel.memberCount.observe(viewLifecycleOwner, this)
            ownerUid = fansHome.owner.uid
        }
    }

    private fun bindFansLevel(fansHome: FansHome) {
        // Nothing in the level section is bound when level is null.
        fansHome.level?.run {
            ImageLoader.getLoader().loadBasic(requireContext(), binding.avatarImage, avatar)
            // The bar fills by points already earned: with up_point 100 and up_need_point 30, max
            // is 100 and progress is 70.
            binding.levelProgress.max = up_point
            binding.levelProgress.progress = up_point - up_need_point
            binding.levelNextText.text = getString(R.string.fans_up_level_need, up_need_point)

            binding.fansInfoView.setFansTag(tag)
            // The active state is set first and is overridden below only when lose_days is
            // non-zero.
            binding.levelMineLayout.isEnabled = true
            binding.minePrivilegeText.isSelected = true
            // A mutable holder lets the click listener, attached before the lose_days check, read
            // the source label at click time, so a lapsed privilege reports Extinguish rather than
            // Activation.
            val scree = Ref.ObjectRef<String>()
            scree.element = "Activation"
            binding.minePrivilegeText.setOnClickListener(DebouncedClickListener { v ->
                showPrivilegeDialog(scree, this@FansLevelFragment, v)
            })
            // A non-zero lose_days marks the privilege as lapsed: the card is disabled and tinted,
            // and the activate button and the tip are shown.
            if (fansHome.lose_days != 0) {
                scree.element = "Extinguish"
                binding.levelMineLayout.isEnabled = false
                binding.minePrivilegeText.isSelected = false
                TextViewCompat.setCompoundDrawableTintList(
                    binding.minePrivilegeText,
                    ContextCompat.getColorStateList(requireContext(), R.color.color_fans_mine_card)
                )
                binding.activateButton.visibility = View.VISIBLE
                binding.activateButton.setOnClickListener(DebouncedClickListener { v ->
                    returnToLantaRen(this@FansLevelFragment, v)
                })
                binding.activateTipText.visibility = View.VISIBLE
                binding.triangleIcon.visibility = View.VISIBLE
                binding.activateTipText.text = getString(
                    R.string.fans_privilege_inactived_hint,
                    fansHome.lose_days
                )
                //隐藏提示
                handler.postDelayed({
                    hideActivateTip()
                }, 3000)
            }
        }
    }

    fun refreshFansHome(memberCount: Int) {
        // A zero count is skipped and leaves whatever was bound before.
        if (memberCount == 0) {
            return
        }
        val dialog = requireActivity().supportFragmentManager
            .findFragmentByTag(FansHomeDialog::class.java.name) as? FansHomeDialog
            ?: return
        val viewModel = dialog.getViewModel(FansViewModel::class.java)
        viewModel.fansHome.value?.let {
            bindFansLevel(it)
            setupTaskList(it.tasks)
        }
    }

    private fun setupTaskList(tasks: List<FansTask>?) {
        // Null tasks keep the previous adapter in place.
        if (tasks == null) return
        // Each refresh installs a fresh adapter over a mutable copy of the tasks.
        val taskAdapter = FansTaskAdapter(tasks.toMutableList())
        taskAdapter.onItemChildClickListener = this
        binding.taskList.adapter = taskAdapter
        // The spacing decoration is added only once, so repeated refreshes do not stack extra
        // spacing.
        if (binding.taskList.itemDecorationCount == 0) {
            binding.taskList.addItemDecoration(
                createSpaceDecoration(
                    requireContext(), 25, true
                )
            )
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the action button reacts. A non-zero gift_id means the task is done by buying that
        // gift for the owner; otherwise the dialog closes before the task's scheme is opened. The
        // click is reported in both cases.
        if (view.id == R.id.action_bt) {
            val task: FansTask = adapter.getItem(position) as FansTask
            if (task.gift_id != 0L) {
                buyTaskGift(view, task.gift_id, ownerUid)
            } else {
                dismissFansHome()
                RouteScheme.navigate(task.scheme, null)
            }
            AnalyticsReporter.reportClickWithId(activity, -7407L, 25)
        }
    }

    private fun buyTaskGift(view: View, gift_id: Long, uid: Long) {
        // The button stays disabled until the request returns, which blocks repeated purchases;
        // both onError and onNext enable it again.
        view.isEnabled = false
        val lantaRenManagerInstance =
            LantaRenManager.getInstance() as LantaRenManager
        // The room id is read once, so the purchase, the room signal and the forwarded room data
        // all use the same room.
        val chatRoomId = lantaRenManagerInstance.chatRoomId
        giftRepository.sendGiftWithType(
            activity,
            this@FansLevelFragment,
            chatRoomId,
            lantaRenManagerInstance.sessionDuration,
            "VOICE_ROOM",
            "VOICE_ROOM",
            gift_id,
            arrayListOf(uid),
            1,
            object : NetErrorSubscriber<WalletBean?>() {
                override fun onError(ex: ApiException) {
                    // Code 6600 gets the not-enough-diamonds toast and the recharge dialog with
                    // this page's source; any other error goes to the shared handler.
                    if (ex.code == 6600) {
                        ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
                        activity?.supportFragmentManager?.let {
                            RechargeDialog.showDialog(
                                it,
                                bundleOf("source" to "home_fans_level_charge")
                            )
                        }
                    } else {
                        ex.handleApiError()
                    }
                    view.isEnabled = true
                }

                // On success the room is signalled, the wallet's dynamic room data is passed to
                // the manager, and the fans dialog is closed.
                override fun onNext(bean: WalletBean?) {
                    LantaRenSignal.sendRoomSignal(chatRoomId, "VOICE_ROOM")
                    view.isEnabled = true
                    (LantaRenManager.getInstance() as LantaRenManager).sendRoomData(
                        bean?.voice_room_dynamic_data, chatRoomId, null
                    )
                    dismissFansHome()
                }
            }
        )
    }

    override fun onChanged(memberCount: Any) {
        // Each emission is read as a Number and truncated to Int.
        refreshFansHome((memberCount as Number).toInt())
    }

    private fun showPrivilegeDialog(scree: Ref.ObjectRef<String>, view: FansLevelFragment, it: View) {
        // The report's source is read from the holder at click time.
        val params: String = ParamMap().apply {
            put("source", scree.element)
        }.json.toString()
        AnalyticsReporter.reportClickWithExtra(
            view.activity,
            -7406,
            25,
            params,
        )
        FansMinePrivilegeDialog().show(
            view.requireActivity().supportFragmentManager,
            FansMinePrivilegeDialog::class.java.name
        )
    }

    /**
     * The click is reported and the fans dialog dismissed before activation is handed to the
     * activity.
     */
    private fun returnToLantaRen(view: FansLevelFragment, it: View) {
        AnalyticsReporter.reportClickWithId(view.activity, -7424L, 25)
        view.dismissFansHome()
        val activity = view.requireActivity()
        // The fans dialog is dismissed in any host, but only a LantaRenActivity is asked to
        // handle activation.
        if (activity is LantaRenActivity) {
            activity.handleActivateFans()
        }
    }

    fun dismissFansHome() {
        val dialog = requireActivity().supportFragmentManager
            .findFragmentByTag(FansHomeDialog::class.java.name) as? FansHomeDialog
        // Does nothing when the dialog is absent; allowing state loss lets this run after the
        // activity has saved its state.
        dialog?.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending tip hide so it cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }

    private fun hideActivateTip() {
        binding.activateTipText.visibility = View.GONE
        binding.triangleIcon.visibility = View.GONE
    }
}
