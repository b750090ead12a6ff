/*
 * Shows a list of truth-game questions, lets the user pick one, and on tapping start wraps the
 * chosen question in a notification attachment that is passed to a gift-sending dialog.
 * onViewCreated runs initData, initView and setupClickListeners in that order, because the
 * arguments and the activity-scoped view model must be read before the list can be filled. The
 * current choice is an index into the adapter data held in selectedPosition, and onDestroyView
 * resets it and clears the view model's selection.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.QuestionInfoBean
import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.adapter.CommQuestionListAdapter
import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.TruthSendGiftDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.TruthQuestionListBinding
import app.gift2.GiftManager
import app.chat.safe.AccountManager
import java.util.ArrayList
import app.lantaren.truth2.TruthQuestionViewModel

class CommQuestionListFragment : BaseFragment() {

    companion object {
        /**
         * Callable from Java as a static method; builds the adapter with an empty mutable list
         * that initView later replaces through setNewData.
         */
        @JvmStatic
        fun createAdapter(): CommQuestionListAdapter = CommQuestionListAdapter(arrayListOf())
    }

    /**
     * Inflated once per fragment instance, not per view, so the same RecyclerView and adapter
     * survive onDestroyView and are reused if the view is created again.
     */
    private val binding: TruthQuestionListBinding by lazy {
        TruthQuestionListBinding.inflate(layoutInflater)
    }

    private val adapter: CommQuestionListAdapter by lazy {
        createAdapter()
    }

    /**
     * 0 fills the list from getQuestions and is sent as game_type 1; any other value uses
     * getSelectedList and is sent as 2.
     */
    private var truthType = 0
    /**
     * Bundle.getLong yields 0 when the key is missing, so this holds 0 rather than null after
     * initData.
     */
    private var targetUid: Long? = 0

    /**
     * -1 means no question chosen; the start button refuses to continue while it stays -1.
     */
    private var selectedPosition: Int = -1

    private var viewModel: TruthQuestionViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun initData() {
        // Scoped to the activity, so this view model instance is shared with anything else in the
        // same activity; requireActivity needs the fragment to be attached.
        viewModel = ViewModelProvider(requireActivity()).get(TruthQuestionViewModel::class.java)

        arguments?.let {
            truthType = it.getInt("bundle_truth_type")
            targetUid = it.getLong("bundle_truth_target_uid")
        }
    }

    private fun initView() {
        // Reads each LiveData value once with no observer, so later changes are not shown; a null
        // value falls back to an empty list.
        val questions: ArrayList<QuestionInfoBean> = if (truthType == 0) {
            viewModel?.getQuestions()?.value ?: ArrayList()
        } else {
            viewModel?.getSelectedList()?.value ?: ArrayList()
        }

        binding.truthQuestionRv.apply {
            // Because the binding outlives the view, this guard stops a second decoration from
            // being stacked when the view is recreated.
            if (itemDecorationCount == 0) addItemDecoration(
                UiUtils.createItemDecoration(
                    requireContext(),
                    padding = 10
                )
            )
            adapter = this@CommQuestionListFragment.adapter.apply {
                // Clears the flag on the previously chosen row if it is still in range, then flags
                // the tapped row; each row is refreshed with a payload. Tapping the chosen row
                // again clears it and sets it back, so it stays selected.
                setOnItemClickListener { _, _, position ->
                    if (selectedPosition != -1 && selectedPosition < data.size) {
                        (data[selectedPosition] as QuestionInfoBean).select = false
                        notifyItemChanged(selectedPosition, "payload_refresh_question_status")
                    }
                    // 选中
                    (data[position] as QuestionInfoBean).select = true
                    notifyItemChanged(position, "payload_refresh_question_status")
                    selectedPosition = position
                }
                // Adds 100dp of blank space after the last question.
                setFooterView(
                    Space(context).apply {
                        minimumWidth = UiUtils.dp(1)
                        minimumHeight = UiUtils.dp(100)
                    }
                )
                setNewData(questions)
            }
        }

    }

    private fun setupClickListeners() {
        binding.startGameTxt.setOnClickListener {
            if (selectedPosition == -1) {
                UiUtils.showToast(this, UiUtils.getResString(R.string.toast_please_choose_question))
                return@setOnClickListener
            }
            val id = ((adapter.data[selectedPosition]) as QuestionInfoBean).id
            // Example: truthType 0 sends type 1, truthType 3 sends type 2.
            val type = if (truthType == 0) 1 else 2
            val content = ((adapter.data[selectedPosition]) as QuestionInfoBean).content
            // The receiver nickname is looked up from the seat that holds targetUid (0 if null)
            // and becomes null when no seat or user is found.
            val notificationContentText = TruthNotificationAttachment(
                game_id = id,
                game_type = type,
                game_desc = content,
                receiver_id = targetUid, //目标uid
                receiver = LantaRenManager.getInstance().findSeatByUid(targetUid ?: 0)?.user?.nick,
                sender_id = AccountManager.getUid(),
                sender = AccountManager.getNickName()
            )

            // The gift comes from the view model's selectedId, or id 0 when there is no view model
            // or no id; the dialog is hosted by childFragmentManager.
            TruthSendGiftDialog.show(
                childFragmentManager,
                GiftManager.getGiftById(viewModel?.selectedId ?: 0L),
                targetUid,
                notificationContentText,
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setupClickListeners()
    }

    override fun onDestroyView() {
        // Resetting here matters because the adapter and its data outlive the view, and a stale
        // index would otherwise carry into the next view.
        selectedPosition = -1
        viewModel?.clearSelection()
        super.onDestroyView()
    }

}
