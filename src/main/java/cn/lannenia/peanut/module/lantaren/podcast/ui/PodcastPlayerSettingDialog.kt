/*
 * Bottom-sheet dialog that lets the user pick a sleep-timer length and a playback speed for the
 * current podcast. show() packs the option lists and the current values into arguments, and
 * initData() turns them into closeTimes, playSpeeds and the preselected indices. initView() then
 * builds one round TextView per option and places each group in one of the layout's two Flow
 * helpers. A tap goes to selectOption(), which moves the highlight and pushes the choice to
 * PodcastManager, and timer callbacks from PodcastManager come back through updateScheduleTime().
 * The dialog listens to PodcastManager from onViewCreated until onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.podcast.ui

import analytics2.AnalyticsReporter
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.u_2
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.PodcastPlayerSettingBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.datetime.DateUtils
import app.util.ParamMap
import app.player4.PodcastManager

class PodcastPlayerSettingDialog : BaseDialogFragment(), PodcastManager.PlaybackListener {

    private lateinit var binding: PodcastPlayerSettingBinding
    /**
     * Preselected indices, read only while the option views are built; when no option matches, the
     * index stays 0.
     */
    private var selectedTimeIndex = 0
    private var selectedSpeedIndex = 0
    /**
     * Views currently highlighted in each group, each also tagged "selected". defaultTimeView is
     * the time option at index 0.
     */
    private var selectedTimeView: View? = null
    private var defaultTimeView: View? = null
    private var selectedSpeedView: View? = null

    /**
     * Timer lengths in minutes and speed multipliers, filled once from the arguments.
     */
    private val closeTimes = mutableListOf<Int>()
    private val playSpeeds = mutableListOf<Float>()

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PodcastPlayerSettingBinding.inflate(layoutInflater)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PodcastManager.getInstance().removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before initView, so a timer callback can only reach
        // updateScheduleTime after the binding exists.
        PodcastManager.getInstance().addListener(this)
        initData()
        initView()
    }

    private fun initData() {
        // Without arguments both lists stay empty and no option views are created.
        val args = arguments ?: return
        // The expected close time is in seconds while the list holds minutes, hence the time * 60
        // comparison below. Example: close times [15, 30] and 1800 become [0, 15, 30] with index 2
        // selected. With duplicate matches the last one wins.
        val expectedCloseTime = args.getInt(ARG_EXPECTED_CLOSE_TIME, 0)
        val expectedPlaySpeed = args.getFloat(ARG_EXPECTED_PLAY_SPEED, 1.0f)
        args.getIntArray(ARG_CLOSE_TIMES)?.let {
            closeTimes.addAll(it.toList())
            // The first option is always "off" (0 minutes)
            if (closeTimes.isNotEmpty() && closeTimes[0] != 0) closeTimes.add(0, 0)
            for ((i, time) in closeTimes.withIndex()) {
                if (time * 60 == expectedCloseTime) selectedTimeIndex = i
            }
        }
        args.getFloatArray(ARG_PLAY_SPEED)?.let {
            playSpeeds.addAll(it.toList())
            for ((i, speed) in playSpeeds.withIndex()) {
                // Speeds are matched by exact float equality, and the last matching entry wins.
                if (speed == expectedPlaySpeed) selectedSpeedIndex = i
            }
        }
    }

    private fun initView() {
        binding.run {
            // Each view gets a generated id in createOptionView, and a Flow positions only the ids
            // in its referencedIds. The ids are therefore collected per group, and the list is
            // cleared between the two groups.
            val itemViewIds = mutableListOf<Int>()
            for ((index, option) in closeTimes.withIndex()) {
                val optionView = createOptionView(index, true)
                itemViewIds.add(optionView.id)
                rootLayout.addView(optionView)
            }
            itemsTimedOffFlow.referencedIds = itemViewIds.toIntArray()
            itemViewIds.clear();

            for ((index, option) in playSpeeds.withIndex()) {
                val optionView = createOptionView(index, false)
                itemViewIds.add(optionView.id)
                rootLayout.addView(optionView)
            }
            itemsMultiplePlayFlow.referencedIds = itemViewIds.toIntArray()

            // This runs last because it may move the highlight to defaultTimeView, which exists
            // only after the time options are built. A remaining time of 0 falls back to the off
            // option even if another one was preselected.
            updateScheduleTime(PodcastManager.getInstance().timerRemaining)
        }
    }

    /**
     * 0 means off and shows the close label; any other value goes with the txt_time_fen text to
     * u_2.a.
     */
    fun formatCloseTime(time: Int): String {
        return when (time) {
            0 -> {
                UiUtils.getString(R.string.text_close)
            }

            else -> {
                u_2.a(time, UiUtils.getString(R.string.txt_time_fen))
            }
        }
    }

    fun formatSpeed(speed: Float): String {
        // Uses Kotlin's Float toString, so 1.5f shows as 1.5x and 1.0f as 1.0x.
        return "${speed}x"
    }

    /**
     * Builds one circular option. index points into closeTimes when isTime is true, otherwise into
     * playSpeeds. A selected option is tagged, recorded as its group's highlighted view and given
     * the outlined background.
     */
    fun createOptionView(index: Int, isTime: Boolean): View {
        val textView = TextView(context)
        val data = if (isTime) formatCloseTime(closeTimes[index])
        else formatSpeed(playSpeeds[index])
        val selected =
            if (isTime) index == selectedTimeIndex else index == selectedSpeedIndex
        if (selected) {
            textView.tag = "selected"
            if (isTime) selectedTimeView = textView
            else selectedSpeedView = textView
        }
        if (isTime && index == 0) defaultTimeView = textView
        return textView.apply {
            text = data
            background = createOptionBackground(selected)
            setOnClickListener { selectOption(this, isTime, index, it) }
            id = View.generateViewId()

            setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.dimen_12_dp).toFloat())
            setTextColor(UiUtils.getColor(R.color.color_white))
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            layoutParams = ConstraintLayout.LayoutParams(
                UiUtils.getDimen(R.dimen.dimen_50_dp),
                UiUtils.getDimen(R.dimen.dimen_50_dp)
            )
        }
    }

    /**
     * Both states share the dark oval fill; only the selected state adds the 1dp outline, the sole
     * visual sign of selection.
     */
    fun createOptionBackground(selected: Boolean): Drawable {
        return GradientDrawable().apply {
            setColor(ColorStateList.valueOf(UiUtils.getColor(R.color.color_211f34)))
            shape = GradientDrawable.OVAL

            if (selected) {
                setStroke(
                    UiUtils.getDimen(R.dimen.dimen_1_dp), UiUtils.getColor(
                        R.color.color_837db0
                    )
                )
            }
        }
    }

    private fun selectOption(view: TextView, isTime: Boolean, index: Int, bar: View) {
        // A tap on the already highlighted option does nothing, so there is no repeated report or
        // player call.
        if (view.tag == "selected") return

        val podcastManager = PodcastManager.getInstance()
        // The click is reported only while a podcast is loaded; the selection itself still applies
        // without one.
        podcastManager.currentPodcast?.let { podcast ->
            ParamMap().apply {
                put("room_id", podcastManager.playlistId)
                put("blog_subset_id", podcast.beanId)
                if (isTime) put("timedshutdown", closeTimes[index])
                else put("playbackspeed", playSpeeds[index])
                AnalyticsReporter.reportClickWithExtra(context, -9002, 25, data.toString())
            }
        }

        view.tag = "selected"
        // Only the previous view of the same group loses its outline and tag, so the time and
        // speed selections stay independent.
        if (isTime) {
            selectedTimeView?.background =
                GradientDrawable().apply {
                    setShape(GradientDrawable.OVAL)
                    setColor(ColorStateList.valueOf(UiUtils.getColor(R.color.color_211f34)))
                }
            selectedTimeView?.tag = null
        } else {
            selectedSpeedView?.background =
                GradientDrawable().apply {
                    setShape(GradientDrawable.OVAL)
                    setColor(ColorStateList.valueOf(UiUtils.getColor(R.color.color_211f34)))
                }
            selectedSpeedView?.tag = null
        }
        view.background = GradientDrawable().apply {
            setShape(GradientDrawable.OVAL)
            setColor(ColorStateList.valueOf(UiUtils.getColor(R.color.color_211f34)))
            setStroke(UiUtils.getDimen(R.dimen.dimen_1_dp), UiUtils.getColor(R.color.color_837db0))
        }
        if (isTime) {
            selectedTimeView = view
            // The player timer takes seconds, so 15 minutes becomes 900 and the off option passes
            // 0.
            PodcastManager.getInstance().setSleepTimer(closeTimes[index] * 60)
        } else {
            selectedSpeedView = view
            PodcastManager.getInstance().updateSpeed(playSpeeds[index])
        }
    }

    /**
     * timer is the remaining sleep time in seconds. A positive value shows the countdown. A value
     * of 0 or less hides it and, unless the off option is already highlighted, moves the outline
     * and tag back to defaultTimeView, so an expired timer shows as off.
     */
    fun updateScheduleTime(timer: Int) {
        binding.run {
            if (timer > 0) {
                currentScheduleTimeView.visibility = View.VISIBLE
                currentScheduleTimeView.text = DateUtils.formatSecondsToClock(timer)
            } else {
                if (selectedTimeView != defaultTimeView) {
                    selectedTimeView?.background =
                        GradientDrawable().apply {
                            setShape(GradientDrawable.OVAL)
                            setColor(ColorStateList.valueOf(UiUtils.getColor(R.color.color_211f34)))
                        }
                    selectedTimeView?.tag = null
                    defaultTimeView?.background =
                        GradientDrawable().apply {
                            setShape(GradientDrawable.OVAL)
                            setColor(ColorStateList.valueOf(UiUtils.getColor(R.color.color_211f34)))
                            setStroke(
                                UiUtils.getDimen(R.dimen.dimen_1_dp),
                                UiUtils.getColor(R.color.color_837db0)
                            )
                        }
                    defaultTimeView?.tag = "selected"
                    // With an empty closeTimes there is no default view, and the time selection
                    // becomes null.
                    selectedTimeView = defaultTimeView
                }
                currentScheduleTimeView.visibility = View.GONE
            }
        }
    }

    /**
     * Called by PodcastManager as the sleep timer counts down or changes.
     */
    override fun onTimerChanged(remaining: Int) {
        updateScheduleTime(remaining)
    }

    /**
     * Play state, play mode and progress do not affect this dialog, so these callbacks are empty.
     */
    fun onPlayStateChanged(isPlaying: Boolean, fromUser: Boolean) {
    }

    override fun onPlayModeChanged(mode: Int, enabled: Boolean, fromUser: Boolean) {
    }

    override fun onProgress(position: Long, duration: Long, buffered: Long) {
    }

    companion object {
        const val TAG = "PodcastPlayerSettingDialog"

        const val ARG_CLOSE_TIMES = "PARAM_CLOSE_TIMES"
        const val ARG_PLAY_SPEED = "PARAM_PLAY_SPEED"
        const val ARG_EXPECTED_CLOSE_TIME = "PARAM_EXPECTED_CLOSE_TIME"
        const val ARG_EXPECTED_PLAY_SPEED = "PARAM_EXPECTED_PLAY_SPEED"

        /**
         * Dismisses an existing instance under TAG first, so a second call replaces the earlier
         * dialog instead of stacking on it. closeTimes are minutes, while expectedCloseTime is
         * seconds. The lists go into the bundle as primitive arrays for initData to read back.
         */
        fun show(
            fragmentManager: FragmentManager,
            closeTimes: List<Int>,
            playSpeed: List<Float>,
            expectedCloseTime: Int = 0,
            expectedPlaySpeed: Float = 1.0f
        ) {
            (fragmentManager.findFragmentByTag(TAG) as? PodcastPlayerSettingDialog)?.dismissAllowingStateLoss()
            PodcastPlayerSettingDialog().apply {
                arguments = bundleOf(
                    ARG_CLOSE_TIMES to closeTimes.toIntArray(),
                    ARG_PLAY_SPEED to playSpeed.toFloatArray(),
                    ARG_EXPECTED_CLOSE_TIME to expectedCloseTime,
                    ARG_EXPECTED_PLAY_SPEED to expectedPlaySpeed
                )
            }.show(fragmentManager, TAG)
        }
    }
}
