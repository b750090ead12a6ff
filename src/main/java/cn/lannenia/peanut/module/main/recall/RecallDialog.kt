/*
 * Shows a recall reward dialog built from a RecallBean passed in the arguments under "object". It
 * fills rows for today's login rewards, recharge rewards and tomorrow's rewards, and runs a
 * countdown to the bean's end time. The login button posts a signed claim request through
 * BaseModel and, on success, greys itself out and opens RecallLoginResultDialog. The recharge
 * button opens RechargeDialog or follows the bean's scheme, and a local "RECHARGE_REWARD"
 * broadcast switches it to its claimed look. onDestroyView undoes what onViewCreated started: the
 * timer, the delayed runnable and the receiver.
 */
package cn.lannenia.peanut.module.main.recall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import network.api.HttpClient
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.recall.RecallBean
import cn.lannenia.peanut.bean.recall.RecallRewardResult
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.RecallDialogBinding
import app.ui.binding.RecallLoginGetBinding
import app.ui.binding.RecallRechargeItemBinding
import app.ui.binding.RecallTmItemBinding
import net.gardanex.ApiException
import app.net.SignParams
import app.social.HttpRequest
import app.route.RouteScheme
import app.observer.NetErrorSubscriber

class RecallDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView; binding dereferences it with !!, so binding may only be read after
     * onCreateView has run.
     */
    private var _binding: RecallDialogBinding? = null
    /**
     * Kept so onDestroyView can remove the pending selection callback if the view is torn down
     * within its 1.5 s delay.
     */
    private var selectRunnable: Runnable? = null
    /**
     * Only set when the end time is still in the future; otherwise it stays null and the safe call
     * in onDestroyView skips it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Internal so RecallCountDownTimer, in the same module, can write the countdown text views.
     */
    internal val binding get() = _binding!!

    override fun getLevelType(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = RecallDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so onTick no longer writes into this dialog's binding once the view is
        // gone.
        timer?.cancel()
        selectRunnable?.let {
            binding.rechargeDescTv.removeCallbacks(it)
        }
        // Pairs with the registration in onViewCreated, so the receiver only reacts while the view
        // exists.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(chargeRewardReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(chargeRewardReceiver, IntentFilter("RECHARGE_REWARD"))
        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        // Without a parcelable under "object" nothing is filled in and neither claim button gets a
        // click listener; the companion show only passes a non-null bean.
        arguments?.getParcelable<RecallBean>("object")?.let {
            // Becomes true if any of today's rewards has status true; an empty or all-null list
            // leaves it false, so the claim button stays active.
            var loginAllGet = false
            val todayRewards = it.today_login_rewards ?: emptyList()
            // Null entries are skipped rather than rendered.
            val targetTodayRewards = todayRewards.filterNotNull()
            if (targetTodayRewards.isNotEmpty()) {
                for (reward in targetTodayRewards) {
                    loginAllGet = loginAllGet or reward.status
                    val mBinding = RecallLoginGetBinding.inflate(
                        layoutInflater, binding.loginRewardListView, false
                    )
                    ImageLoader.getInstance().displayImage(requireContext(), mBinding.rewardIcon, reward.icon)
                    mBinding.rewardName.text = reward.name
                    mBinding.desc.text = reward.period
                    mBinding.desc.visibility =
                        if (reward.period.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.loginRewardListView.addView(mBinding.root)
                }
            }
            // Same any-status rule as the login rewards: one recharge reward with status true
            // shows the recharge button as already claimed.
            var chargeAllGet = false
            val chargeRewards = it.charge_rewards ?: emptyList()
            val targetRewards = chargeRewards.filterNotNull()
            if (targetRewards.isNotEmpty()) {
                for (reward in targetRewards) {
                    chargeAllGet = chargeAllGet or reward.status
                    val mBinding = RecallRechargeItemBinding.inflate(
                        layoutInflater, binding.rechargeRewardListView, false
                    )
                    ImageLoader.getInstance().displayImage(requireContext(), mBinding.rewardIv, reward.icon)
                    mBinding.rewardNameTv.text = reward.name
                    mBinding.descTv.text = reward.period
                    mBinding.descTv.visibility =
                        if (reward.period.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.rechargeRewardListView.addView(mBinding.root)
                }
            }
            binding.rechargeDescTv.text = it.award_desc
            // Selects the description text 1.5 s after setup; a TextView with marquee ellipsizing
            // only scrolls while selected.
            selectRunnable = Runnable {
                binding.rechargeDescTv.isSelected = true
            }.apply {
                binding.rechargeDescTv.postDelayed(this, 1500L)
            }
            val tomorrowRewards = it.tomorrow_login_rewards ?: emptyList()
            val targetTmRewards = tomorrowRewards.filterNotNull()
            if (targetTmRewards.isNotEmpty()) {
                binding.tmRewardView.visibility = View.VISIBLE
                for (reward in targetTmRewards) {
                    val mBinding =
                        RecallTmItemBinding.inflate(layoutInflater, binding.tmRewardListView, false)
                    ImageLoader.getInstance().displayImage(requireContext(), mBinding.rewardImage, reward.icon)
                    mBinding.rewardNameText.text = reward.name
                    mBinding.descText.text = reward.period
                    mBinding.descText.visibility =
                        if (reward.period.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.tmRewardListView.addView(mBinding.root)
                }
            } else {
                // With no tomorrow rewards the section is hidden and the bottom background
                // switches to a 305:150 ratio and a second drawable; both changes are skipped if
                // the view's params are not ConstraintLayout params.
                binding.tmRewardView.visibility = View.GONE
                (binding.bottomBgView.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.dimensionRatio = "305:150"
                    binding.bottomBgView.setBackgroundResource(R.drawable.recall_bottom_bg2)
                }
            }
            // end_time is compared with System.currentTimeMillis, so it is an epoch time in
            // milliseconds; a past or present end time shows 00:00:00 without creating a timer.
            val diff = it.end_time - System.currentTimeMillis()
            if (diff > 0) {
                timer = RecallCountDownTimer(diff, this).apply {
                    start()
                }
            } else {
                binding.hoursTv.text = "00"
                binding.minsTv.text = "00"
                binding.secsTv.text = "00"
            }
            // Any login reward with status true shows the grey image with no listener; otherwise a
            // debounced listener calls claimReward.
            if (loginAllGet) {
                //登录奖励全部领取
                binding.loginGetBt.setImageResource(R.drawable.recall_btn_ylq_gray)
            } else {
                binding.loginGetBt.setImageResource(R.drawable.recall_btn_ljlq)
                binding.loginGetBt.setOnClickListener(DebouncedClickListener {
                    claimReward()
                })
            }
            if (chargeAllGet) {
                //已领取
                binding.rechargeGetBt.setImageResource(
                    R.drawable.recall_btn_ylq_small_gray
                )
            } else {
                binding.rechargeGetBt.setImageResource(R.drawable.recall_btn_ljlq_small)
                binding.rechargeGetBt.setOnClickListener(DebouncedClickListener { view ->
                    val scheme = it.scheme
                    // The lambda's it is still the RecallBean; a null or empty scheme falls back
                    // to the in-app RechargeDialog with fixed source tags, and any other scheme is
                    // handed to RouteScheme.
                    if (scheme.isNullOrEmpty()) {
                        val fm = requireActivity().supportFragmentManager
                        RechargeDialog.showDialog(
                            fm, bundleOf(
                                "source" to "recall_dialog_charge",
                                "recharge_page_from" to "recall_dialog"
                            )
                        )
                    } else {
                        RouteScheme.navigate(scheme, null)
                    }
                })
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centers the dialog window after the base class applies its own attributes.
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Builds signed parameters with build2 and posts them to the login receive endpoint; the login
     * button is only wired to this while no login reward had status true.
     */
    private fun claimReward() {
        val params = SignParams.ParamsBuilder().build2(requireContext())
        BaseModel(requireContext(), this).subscribe(
            HttpRequest.create(
                RecallRewardResult::class.java,
                HttpClient.getBaseUrl(), "api/auth/activity/recall/login/receive", params
            ), object : NetErrorSubscriber<RecallRewardResult>() {
                // On success the button is greyed and disabled so it cannot send a second claim,
                // then the result dialog opens in login mode; a null result opens nothing because
                // RecallLoginResultDialog.show ignores null.
                override fun onNext(t: RecallRewardResult?) {
                    binding.loginGetBt.setImageResource(R.drawable.recall_btn_ylq_gray)
                    binding.loginGetBt.isEnabled = false
                    val fm = requireActivity().supportFragmentManager
                    RecallLoginResultDialog.show(fm, t, false)
                }

                override fun onError(t: ApiException?) {
                    // The base subscriber's handling runs first, then UiUtils.handleApiError; the
                    // button stays enabled, so the claim can be tried again.
                    super.onError(t)
                    UiUtils.handleApiError(t)
                }
            })
    }

    // A recharge reward broadcast marks the recharge reward as claimed
    private val chargeRewardReceiver = object : BroadcastReceiver() {
        // Only the recharge button changes; removing its listener stops further opening of the
        // recharge dialog or scheme.
        override fun onReceive(context: Context, intent: Intent) {
            binding.rechargeGetBt.setImageResource(
                R.drawable.recall_btn_ylq_small_gray
            )
            binding.rechargeGetBt.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Does nothing for a null bean or when a fragment tagged RecallDialog already exists, so
         * repeated calls show one dialog; any exception thrown while showing is caught and
         * dropped.
         */
        fun show(fragmentManager: FragmentManager, recallBean: RecallBean?) {
            recallBean?.let {
                try {
                    val fragment = fragmentManager.findFragmentByTag("RecallDialog")
                    if (fragment == null) {
                        val dialog = RecallDialog().apply {
                            arguments = bundleOf("object" to it)
                        }
                        dialog.show(fragmentManager, "RecallDialog")
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
