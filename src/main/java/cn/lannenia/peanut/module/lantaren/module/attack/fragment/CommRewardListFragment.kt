/*
 * Shows a weekly or monthly reward page, with a countdown to the end of the period and one tab per
 * reward level. The integer argument decides week (0) or month (any other value). The page passes
 * that choice on to each tab as the string "WEEK" or "MONTH", together with a level key. A nested
 * CountDownTimer holds a reference to this fragment and writes the day, hour, minute and second
 * fields of its binding once a second. The timer is created when the page becomes visible and is
 * cancelled and dropped when it becomes invisible or its view is destroyed.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.bindRectangleTitles
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.datetime.DateUtils
import app.util.Logger3
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.ui.binding.RewardCommListParentBinding

class CommRewardListFragment : BaseFragment() {

    private var binding: RewardCommListParentBinding? = null
    private var rewardType = 0
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RewardCommListParentBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setupViewPager()
    }

    private fun initData() {
        // A missing argument yields 0, which selects the weekly texts and timer.
        rewardType = arguments?.getInt("bundle_reward_type") ?: 0
    }

    private fun initView() {
        binding?.hintText?.text = UiUtils.getResString(if (rewardType == 0) {
            R.string.txt_count_down_week
        } else {
            R.string.txt_count_down_month
        })
    }

    override fun onDestroyView() {
        // Stops the ticks, which would otherwise keep writing into this fragment's views after
        // they are destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        countDownTimer?.cancel()
        // Drops the timer so that the next onPageVisible builds a new one from the current
        // remaining time.
        countDownTimer = null
    }

    override fun onPageVisible() {
        super.onPageVisible()
        val msInFuture = if (rewardType == 0) {
            DateUtils.remainingMillisInWeek()
        } else {
            DateUtils.remainingMillisInMonth()
        }
        // The freshly computed remaining time is used only when no timer exists; an existing
        // timer's start() restarts from the duration it was built with.
        if (countDownTimer == null) {
            countDownTimer = RewardCountDownTimer(msInFuture, this)
        }
        countDownTimer?.start()
    }

    class RewardCountDownTimer(private val millisInFuture: Long,
                               private val fragment: CommRewardListFragment)
        : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            Logger3.e("-----> CountDownLoad ${millisUntilFinished}")
            // Formats the span from now to now plus the remaining time.
            val time = DateUtils.formatRemainingTime(System.currentTimeMillis() + millisUntilFinished, System.currentTimeMillis(), 4)
            Logger3.e("-----> CountDownLoad  $time")
            // Numbers of the formatted time, reversed so the smallest unit comes first
            time.split("\\D+".toRegex()).filter { !it.isEmpty() }.map {
                it.toInt()
            }.toIntArray().apply {
                this.reverse()
                this.forEachIndexed { index, timeValue ->
                    when (index) {
                        0 -> fragment.binding?.secondText?.text = fragment.padTwoDigits(timeValue)
                        1 -> fragment.binding?.minuteText?.text = fragment.padTwoDigits(timeValue)
                        2 -> fragment.binding?.hourText?.text = fragment.padTwoDigits(timeValue)
                        3 -> fragment.binding?.dayText?.text = fragment.padTwoDigits(timeValue)
                    }
                }
            }
        }

        /**
         * Nothing is reset, so the last tick's values stay on screen.
         */
        override fun onFinish() {
        }
    }

    private fun setupViewPager() {
        val builder = FragmentTabBuilder.Builder(activity)
        val levels = resources.getStringArray(R.array.attachLevelArray)
        val levelArray = resources.getStringArray(R.array.attachLevelKeyArray)
        // Labels and keys are paired by index, so the key array must hold at least as many entries
        // as the label array.
        levels.forEachIndexed { index, level ->
            val rewardType = if (this.rewardType == 0) {
                "WEEK"
            } else {
                "MONTH"
            }
            val bundle = bundleOf(
                    "bundle_reward_type" to rewardType,
                    "bundle_reward_level" to levelArray[index]
            )
            builder.addTab(TabInfo(level, 1.0f, ChildRewardListFragment::class.java.name, bundle))
        }
        binding?.apply {
            bindRectangleTitles(pager.context, levels, pager, indicator)
            pager.adapter = TabPagerAdapter(childFragmentManager, builder.tabs)
            // Opens on the first level without a scroll animation.
            pager.setCurrentItem(0, false)
        }
    }

    private fun padTwoDigits(i: Int): String {
        // Adds a leading zero below 10, so 7 becomes "07" and 12 stays "12".
        return if(i < 10) {
            "0$i"
        } else {
            "$i"
        }
    }
}
