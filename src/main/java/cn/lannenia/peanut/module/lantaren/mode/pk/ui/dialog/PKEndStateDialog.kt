/*
 * Shows the result dialog at the end of a PK round and closes it by itself after five seconds.
 * Seats from LantaRenManager are split into two teams by seat index, and the heart-rate totals in
 * the GroupHeartRatesBean (passed through the arguments by show) are compared to pick the winner.
 * The winner decides which SVGA title plays, which team fills the first list, and which label is
 * highlighted. onViewCreated must read the bean before initView runs. Inside initView, the team
 * lists must be filled before userTeam or compareHeartRates is read.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.ui.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.clear.autoClear
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import app.ui.binding.PkEndStateDialogBinding as DialogPkEndStateBinding
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.adapter.PKEndStatusListAdapter
import app.anim.SvgaUrls
import unnamed.FragmentFinder

/**
 * PK 结束状态弹窗
 */
class PKEndStateDialog : BaseDialogFragment() {
    /**
     * Counts down in one-second steps, writing the seconds left into the close label. It dismisses
     * the dialog when time runs out.
     */
    private class CloseCountDownTimer(
        millisInFuture: Long,
        private val dialog: PKEndStateDialog
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 4999 ms left shows 4.
            dialog.mBinding.closeIv.text = dialog.getString(
                R.string.text_close_count_down,
                (millisUntilFinished / 1000).toInt()
            )
        }

        override fun onFinish() {
            dialog.dismissAllowingStateLoss()
        }

    }

    private val mBinding by autoClear {
        DialogPkEndStateBinding.inflate(layoutInflater)
    }
    private var countDownTimer: CountDownTimer? = null

    //数据
    private val team1Seats: MutableList<LantaRenSeat> = ArrayList()
    /**
     * Both team lists are filled only by initView and then read by userTeam, setupDefaultLayout
     * and the recyclers.
     */
    private val team2Seats: MutableList<LantaRenSeat> = ArrayList()
    /**
     * Stays null when no bean was passed; compareHeartRates then reports a tie.
     */
    private var heartRatesBean: GroupHeartRatesBean? = null


    /**
     * No layout id is given here because onCreateView returns the view-binding root instead.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        mBinding.pkDialogTitleSvga.clearAnimation()
        // Cancelling here stops further ticks from writing to the binding after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in show, or the bean stays null and the result is a
        // tie.
        heartRatesBean = arguments?.getParcelable("KEY_PK_BEAN")
        initView()
    }

    /**
     * Centres the window, stretches it to full width and sizes its height to the content.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun initView() {
        mBinding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val seatList = LantaRenManager.instance.seatList
        // A null seat list leaves both teams empty, so userTeam is 0 and the layout depends only
        // on the scores.
        seatList?.forEachIndexed { index, seat ->
            when (index) {
                0 -> {
                    //0号麦位不参与分组
                }
                // Seats 3, 4, 7 and 8 form team 2. A seat counts only when it has a user whose uid
                // is non-null and non-zero.
                3, 4, 7, 8 -> {
                    if (seat.user != null && seat.user?.uid != null && (seat.user?.uid != 0L)) {
                        team2Seats.add(seat)
                    }
                }
                else -> {
                    // Every other index from 1 up, including any index above 8, goes to team 1.
                    if (seat.user != null && seat.user?.uid != null && (seat.user?.uid != 0L)) {
                        team1Seats.add(seat)
                    }
                }
            }
        }

        // On a tie, a seated user sees drawImage and anyone else sees tieImage. Both cases use the
        // default left/right order.
        if (userTeam != 0 && compareHeartRates() == 0) {
            //打平
            setupDefaultLayout()
            loadResultImage(drawImage)
        } else if (userTeam == 0 && compareHeartRates() == 0) {
            //打平
            setupDefaultLayout()
            loadResultImage(tieImage)

        } else {
            // Only non-tie results reach here, and the six pairs of userTeam and winner are each
            // covered by exactly one branch below.
            updateHeartRateTexts()
            // Right side (team 2) won and the user is on team 2 or not seated. Team 2 goes first
            // with type 1 and team 1 second with type 2; only a team-2 user gets winImage.
            if((userTeam == 2 && compareHeartRates() == 2) || (userTeam==0 && compareHeartRates() == 2)
            ){
                loadResultImage(if (userTeam == 2) winImage else tieImage)
                setupRecycler(mBinding.pkListOneRv, team2Seats, 1)
                setupRecycler(mBinding.pkListTowRv, team1Seats, 2)
            }else if((userTeam == 1 && compareHeartRates() == 1) || (userTeam==0 && compareHeartRates() == 1)
            ){
                // Left side won with the user on team 1 or not seated: the mirror of the branch
                // above.
                loadResultImage(if (userTeam == 1) winImage else tieImage)
                setupRecycler(mBinding.pkListOneRv, team1Seats, 1)
                setupRecycler(mBinding.pkListTowRv, team2Seats, 2)
            } else if (userTeam == 2 && compareHeartRates() == 1)
            {
                //战败
                loadResultImage(loseImage)
                // The user's team 2 lost. It still goes first, but with type 2, while winning team
                // 1 gets type 1. Type 1 thus always marks the winners.
                setupRecycler(mBinding.pkListOneRv, team2Seats, 2)
                setupRecycler(mBinding.pkListTowRv, team1Seats, 1)
            }
            else if (userTeam == 1 && compareHeartRates() == 2)
            {
                loadResultImage(loseImage)
                // Mirror case: the user's team 1 lost and is shown first with the losing type.
                setupRecycler(mBinding.pkListOneRv, team1Seats, 2)
                setupRecycler(mBinding.pkListTowRv, team2Seats, 1)
            }

        }
        // Started after every branch, so the dialog closes 5000 ms later even when no branch set
        // an image.
        startCountDown(5000)
    }

    //1是 左边  2是右边
    private fun compareHeartRates(): Int {
        // Returns 1 when left_all is larger, 2 when right_all is larger, and 0 on equality or a
        // null bean. For example, left 120 and right 95 gives 1.
        val data = heartRatesBean ?: return 0
        return if (data.left_all > (heartRatesBean?.right_all ?: 0L)) {
            1
        } else if ((heartRatesBean?.left_all ?: 0L) < (heartRatesBean?.right_all ?: 0L)) {
            2
        } else {
            0
        }
    }

    //当前用户的所属方


    private val userTeam: Int
        get() {
            // Recomputed on every read by scanning team 1 and then team 2 for the current uid. It
            // returns 0 when the user holds no counted seat.
            for ((index, item) in team1Seats.withIndex()) {
                if (item.user?.uid == AccountManager.getUid()) {
                    return 1
                }
            }
            for ((index, item) in team2Seats.withIndex()) {
                if (item.user?.uid == AccountManager.getUid()) {
                    return 2
                }
            }
            return 0
        }

    /**
     * Used for ties: left_all goes on the first label and right_all on the second, and the first
     * label is always highlighted. Without a bean the labels keep their layout text.
     */
    private fun setupDefaultLayout() {
        val data = heartRatesBean
        if (data != null) {
            mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, data.left_all)
            mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, data.right_all)
            mBinding.heartRateTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_fae18d
                )
            )
            mBinding.heartRateTowTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white_70
                )
            )
        }
        // Types 3 and 4 tell the adapter the result was a tie; team 1 always goes first here.
        setupRecycler(mBinding.pkListOneRv, team1Seats, 3)
        setupRecycler(mBinding.pkListTowRv, team2Seats, 4)
    }

    private fun setupRecycler(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        seats: List<LantaRenSeat>,
        type: Int
    ) {
        // A fresh horizontal layout manager and adapter are set on every call, replacing any
        // previous ones.
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = PKEndStatusListAdapter(seats, type)
    }

    private fun loadResultImage(url: String) {
        ImageLoader.getInstance().loadSvga(requireContext(), mBinding.pkDialogTitleSvga, url)
    }


    private fun updateHeartRateTexts() {
        val data = heartRatesBean ?: return
        // Follows the same branch conditions as initView, so the first label always shows the
        // score of the team in the first list. color_fae18d marks the winner's score and white_70
        // the other.
        if((userTeam == 2 && compareHeartRates() == 2) || (userTeam == 0 && compareHeartRates() == 2)){
            mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, data.right_all)
            mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, data.left_all)
            mBinding.heartRateTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_fae18d
                )
            )
            mBinding.heartRateTowTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white_70
                )
            )
        }else if((userTeam == 1 && compareHeartRates() == 1) || (userTeam == 0 && compareHeartRates() == 1)){
            mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, data.left_all)
            mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, data.right_all)
            mBinding.heartRateTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_fae18d
                )
            )
            mBinding.heartRateTowTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white_70
                )
            )
        }
        else if(userTeam == 2 && compareHeartRates() == 1) {
            // A losing team-2 user sees their own right_all first in white_70, while the winning
            // left_all on the second label is highlighted.
            mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, data.right_all)
            mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, data.left_all)
            mBinding.heartRateTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white_70
                )
            )
            mBinding.heartRateTowTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_fae18d
                )
            )
        } else if(userTeam == 1 && compareHeartRates() == 2) {
            // Mirror case for a losing team-1 user.
            mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, data.left_all)
            mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, data.right_all)
            mBinding.heartRateTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white_70
                )
            )
            mBinding.heartRateTowTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_fae18d
                )
            )
        }

    }


    private fun startCountDown(countDown: Long) {
        // Cancels any running timer so only one countdown can dismiss the dialog.
        countDownTimer?.cancel()
        countDownTimer = CloseCountDownTimer(countDown, this).also {
            it.start()
        }
    }

    /**
     * Public entry point for closing the dialog from outside. It allows state loss, like the close
     * button.
     */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * SVGA title URLs chosen by initView: win, lose, drawImage for a seated user on a tie, and
         * tieImage for the other cases.
         */
        val winImage = SvgaUrls.winSvgaUrl
        val loseImage = SvgaUrls.loseSvgaUrl
        val drawImage = SvgaUrls.drawSvgaUrl
        val tieImage = SvgaUrls.tieSvgaUrl
        fun show(bean: GroupHeartRatesBean?, manager: FragmentManager) {
            // A PKEndStateDialog returned by this lookup is dismissed before the new one is shown.
            val df = FragmentFinder
                .findFragment<Fragment>(manager, "mFragmentManager", PKEndStateDialog::class.java) as? PKEndStateDialog
            df?.dismissAllowingStateLoss()
            val dialog =
                PKEndStateDialog()
            try {
                val args = Bundle()
                // A null bean is still stored and ends up as a tie on screen.
                args.putParcelable("KEY_PK_BEAN", bean)
                dialog.arguments = args
                dialog.show(manager, PKEndStateDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
