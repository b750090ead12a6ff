/*
 * Bottom-sheet dialog that asks the presenter for truth-game seat data and builds one item view
 * for each room seat. It lets the user pick one eligible seat holder other than themselves, then
 * opens the question dialog for that uid. showTruthInfo is the presenter's success callback. For
 * each seat, it looks up the matching mike_map entry using the seat user's uid as a string. It
 * also pushes the gift id and both question lists into an activity-scoped TruthQuestionViewModel,
 * so other fragments in the same activity can read them. selectedUid and selectedImage hold the
 * current choice between taps.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.MikeInfoBean
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.truth.TruthSeatView
import cn.ralvitor.image.ImageLoader as ImageLoadEngine
import truth.presenter.ChooseMcTruthPresenter
import app.ui.binding.DialogTruthChooseMcBinding
import app.ui.binding.TruthChooseItemBinding
import app.lantaren.truth2.TruthQuestionViewModel

class ChooseMcTruthDialog : MVPBaseDialogFragment<ChooseMcTruthPresenter, TruthSeatView>(),
    TruthSeatView {
    /**
     * A value of 0 means nothing is chosen yet; showQuestionDialog treats 0 and null alike.
     */
    private var selectedUid: Long? = 0
    /**
     * Holds the tick image of the currently chosen item so the next choice can clear it.
     */
    private var selectedImage: ImageView? = null
    /**
     * Created on first access in onCreateView and kept for the life of the fragment instance.
     */
    val binding by lazy { DialogTruthChooseMcBinding.inflate(layoutInflater) }

    companion object {
        fun show(manager: FragmentManager) {
            ChooseMcTruthDialog().show(manager, ChooseMcTruthDialog::class.java.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives later through showTruthInfo, or through showSeatInfoFail on failure.
        presenter.getTruthSeatInfo()
        bindListeners()
    }

    private fun bindListeners() {
        binding.ruleIcon.setOnClickListener {
            val fragmentManager = requireActivity().supportFragmentManager
            TorriDexDialog.show(fragmentManager)
        }
        binding.questionText.setOnClickListener { showQuestionDialog() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Fixes the sheet height at 434dp, converted to pixels.
        attributes.height = UiUtils.dpToPx(434)
    }

    override fun onDestroyView() {
        // Drops the reference to an item view when the view hierarchy is destroyed.
        if (selectedImage != null) {
            selectedImage = null
        }
        super.onDestroyView()
    }

    override fun getViewClass(): Class<TruthSeatView> {
        return TruthSeatView::class.java
    }

    override fun getPresenterClass(): Class<ChooseMcTruthPresenter> {
        return ChooseMcTruthPresenter::class.java
    }

    override fun showTruthInfo(bean: TruthInfoBean?) {
        val manager = LantaRenManager.getInstance()
        // MC信息
        val seats = manager.getSeatList()
        // The order depends on whether the boss seat is enabled. The loop's list position decides
        // which row an item goes into, not the seat number.
        val list = LantaRenHelper.handleBossSeatSort(seats, manager.isBossSeatEnabled)
        list?.forEachIndexed { index, lantaRenSeat ->
            val itemBinding = TruthChooseItemBinding.inflate(layoutInflater)
            // An empty seat gives uid 0, so its lookup uses the key "0".
            val uid = lantaRenSeat?.user?.uid ?: 0L
            val user = bean?.mike_map?.get(uid.toString())
            // A missing seat index becomes -1, which falls into the numbered-seat branch of
            // bindSeat.
            bindSeat(lantaRenSeat?.index ?: -1, user, lantaRenSeat, itemBinding)
            bindSeatClick(user, itemBinding)
            addSeatView(index, itemBinding)
        }
        // Scoped to the activity rather than this dialog, so the values outlive this dialog.
        val questionVM = ViewModelProvider(requireActivity())[TruthQuestionViewModel::class.java]
        //giftId{当前选择礼物的id}
        questionVM.selectedId = bean?.gift_id
        //truth_questions{真心话题}
        questionVM.setQuestions(bean?.truth_questions)
        //dare_questions{大冒险}
        questionVM.setSelectedList(bean?.dare_questions)
    }

    fun bindSeat(index: Int, bean: MikeInfoBean?, seat: LantaRenSeat?, item: TruthChooseItemBinding) {
        // Seat 0 gets the MC label and 10000 gets the boss label. Any other index is formatted
        // into seat_num; for example, index 3 gives that string filled with 3.
        val seatName = when (index) {//index{座位号 头麦=0}
            0 -> {
                UiUtils.getString(R.string.txt_voice_room_mc)
            }
            10000 -> {
                getString(R.string.center_seat_title_boss)
            }
            else -> getString(R.string.seat_num, index)
        }
        item.truthSeatName.text = seatName
        // 头像
        item.truthSeatAvatar.apply {
            // No mike_map entry for the seat shows the empty placeholder. The avatar URL comes
            // from the seat's user, not from the bean.
            if (bean == null) {
                setBackgroundResource(R.drawable.img_seat_empty_black)
            } else {
                cn.ralvitor.image.ImageLoader.getInstance().loadInto(
                    requireContext(), this, seat?.user?.avatar,
                    ImageLoadEngine.ImageOptions(R.drawable.load_avatar_fail, R.drawable.load_avatar_fail)
                )
            }
        }
        // Dims both avatar and name unless up is exactly 1; a null bean is dimmed too. Each item
        // is freshly inflated, so nothing resets this.
        if (bean?.up != 1) {
            item.truthSeatAvatar.alpha = 0.3f
            item.truthSeatName.setTextColor(UiUtils.getColor(R.color.white_30))
        }
    }

    fun bindSeatClick(user: MikeInfoBean?, itemBinding: TruthChooseItemBinding) {
        itemBinding.rootContainer.setOnClickListener {
            // Taps on seats with no mike_map entry are ignored.
            if (user == null) return@setOnClickListener
            // Only entries whose up is 1 can be chosen; all others show a toast.
            if (user.up == null || user.up != 1) {
                UiUtils.showToast(this@ChooseMcTruthDialog, UiUtils.getString(R.string.toast_only_choose_mine_mc))
                return@setOnClickListener
            }
            val uid = user.uid
            val currentUid = AccountManager.getUid()
            // A user whose uid equals the current account's uid cannot be chosen; anyone else
            // replaces the previous choice.
            if (uid == null || uid != currentUid) {
                // Resource 0 clears the previously chosen item's tick before the new one is set.
                selectedImage?.setImageResource(0)
                itemBinding.truthSelect.setImageResource(R.drawable.shape_solid_17d2de_w1_circle)
                selectedUid = user.uid
                selectedImage = itemBinding.truthSelect
            } else {
                UiUtils.showToast(this@ChooseMcTruthDialog, UiUtils.getString(R.string.toast_not_choose_self))
            }
        }
    }

    fun addSeatView(index: Int, item: TruthChooseItemBinding) {
        // List positions 0 to 4 fill the first row, each with weight 1 so they share its width
        // equally. Later positions go into the second row with their own layout params. For
        // example, eight seats give five in row one and three in row two.
        if (index in 0..4) {
            item.rootContainer.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
                )
            binding.seatGroupOneLayout.addView(item.root)
        } else {
            binding.seatGroupTwoLayout.addView(item.root)
        }
    }

    fun showQuestionDialog() {
        // Blocks the next step until a seat holder has been chosen.
        if ((selectedUid ?: 0L) == 0L) {
            UiUtils.showToast(this@ChooseMcTruthDialog, UiUtils.getString(R.string.toast_please_choose_mc))
            return
        }
        ChooseQuestionTruthDialog.show(requireActivity().supportFragmentManager, selectedUid ?: 0)
    }

    override fun showSeatInfoFail(pressCode: String?, pressMessage: String?) {
        // Shows the presenter's message as is; the code is ignored.
        UiUtils.showToast(this, pressMessage)
    }
}
