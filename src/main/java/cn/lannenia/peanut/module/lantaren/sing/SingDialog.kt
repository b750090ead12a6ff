/*
 * Shows a bottom-sheet dialog with two pages, a song list and a pick page, in a view pager under a
 * styled title indicator. Each time the page, the playback state (playing or paused) or a local
 * "sing" broadcast changes, updateTabsForPage recomputes which of two header buttons is visible
 * and what they do. The same fragment-scoped PlaybackViewModel also drives the pager through
 * currentIndex and receives mode-toggle clicks through singModeClick. The receiver and page-start
 * report set up in onViewCreated are paired with the unregister and page-end report in
 * onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.sing

import analytics2.AnalyticsReporter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.createStyledTitleNavigator
import app.util.ParamMap
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.ui.binding.SingDialogBinding
import sing.viewmodel.PlaybackViewModel
import sing.viewmodel.SingPickViewModel

class SingDialog : BaseDialogFragment() {
    private lateinit var binding: SingDialogBinding
    /**
     * Fires for local broadcasts with action "sing" and refreshes the header buttons for whatever
     * page is showing, since playback state may have changed outside the view model's observers.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            if (TextUtils.equals(intent.action, "sing")) {
                updateTabsForPage(binding.ktvSongViewpager.currentItem)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SingDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsReporter.reportPageStart(activity, -8330, 30)
        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastReceiver,
            IntentFilter("sing"),
        )

        // Title order must match the tab order below, and updateTabsForPage and onPageSelected
        // treat position 0 as the song list and 1 as the pick page.
        val titles = ArrayList<String>().apply {
            add(0, UiUtils.getResString(R.string.txt_song_list))
            add(1, UiUtils.getResString(R.string.sing_sing_pick_title))
        }

        val tabBuilder = FragmentTabBuilder.Builder(requireContext()).apply {
            add(TabInfo(titles[0], 1.0f, SingChooseParentFragment::class.java.name, null))
            add(TabInfo(titles[1], 1.0f, SingPickFragment::class.java.name, null))
        }
        createStyledTitleNavigator(
            context,
            binding.ktvSongIndicator,
            binding.ktvSongViewpager,
            titles,
            R.color.color_D3D3D3,
            R.color.white_30,
            R.color.color_D3D3D3,
            15f,
            16f,
            indicatorPadding = R.dimen.dimen_8_dp,
        )
        val viewModel = ViewModelProvider(this)[PlaybackViewModel::class.java]

        viewModel.playing.observe(this, { updateTabsForPage(binding.ktvSongViewpager.currentItem) })
        viewModel.paused.observe(this, { updateTabsForPage(binding.ktvSongViewpager.currentItem) })
        // Setting currentItem from the view model also triggers onPageSelected, so a programmatic
        // page change refreshes the buttons and sends a click report too.
        viewModel.currentIndex.observe(this, { position -> binding.ktvSongViewpager.currentItem = position })
        // Shared with the activity: closes this dialog once it turns true
        ViewModelProvider(requireActivity())[SingPickViewModel::class.java].singEnabled.also {
            // Resetting to false before observing matters because LiveData delivers its current
            // value on observe; a true left over from an earlier session would otherwise dismiss
            // the dialog right away.
            it.value = false
        }.observe(this, { if (it) dismissAllowingStateLoss() })
        with(binding.ktvSongViewpager) {
            adapter = TabPagerAdapter(childFragmentManager, tabBuilder.tabs)
            addOnPageChangeListener(object : EmptyPageChangeListener(0) {
                override fun onPageSelected(position: Int) {
                    updateTabsForPage(position)
                    // Builds a JSON extra holding the current room id, recreated on every page
                    // change so it reflects the room at that moment.
                    ParamMap().apply {
                        put("room_id", LantaRenManager.getInstance().lantaRenId)
                    }.json.toString().let {
                        if (position == 0) {
                            AnalyticsReporter.reportClickWithExtra(
                                binding.ktvSongViewpager.context,
                                -8201,
                                30,
                                it,
                            )
                        } else {
                            AnalyticsReporter.reportClickWithExtra(
                                binding.ktvSongViewpager.context,
                                -8202,
                                30,
                                it,
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * The ViewModelProvider call returns the same fragment-scoped instance created in
     * onViewCreated, so it reads the live playing and paused values; positions other than 0 and 1
     * change nothing.
     */
    fun updateTabsForPage(position: Int) {
        val viewModel = ViewModelProvider(this)[PlaybackViewModel::class.java]
        when (position) {
            0 -> {
                val isPlaying = viewModel.playing.value == true
                // The edit button only shows while playing; its click listener is only attached
                // then, and when hidden a stale listener is harmless because the view is GONE.
                binding.singListEdit.visibility = if (isPlaying) VISIBLE else GONE
                binding.toggleSingMode.visibility = GONE
                if (isPlaying) {
                    binding.singListEdit.setOnClickListener(this@SingDialog::showEditSingFormList)
                }
            }

            1 -> {
                binding.singListEdit.visibility = GONE
                val isPause = viewModel.paused.value == true
                val roomManager = LantaRenManager.getInstance()
                // The mode toggle needs both a paused state and a room without the newer song
                // version; otherwise it stays hidden.
                binding.toggleSingMode.visibility =
                    if (isPause && !roomManager.hasOpenSongNewVersion()) VISIBLE else GONE
                if (isPause) {
                    // Falls back to false when the room has no combined info or song, so the
                    // button offers to open the mode.
                    val isCustom = roomManager.combineInfo?.song?.isCustom ?: false
                    with(binding.toggleSingMode) {
                        text = getString(if (isCustom) R.string.close_sing_mode else R.string.open_sing_mode)
                        setBackgroundResource(
                            if (isCustom) R.drawable.shape_d73636_r12 else R.drawable.bg_choose_sing_long,
                        )
                        setOnClickListener(SingModeClickListener(viewModel))
                        // Selected state mirrors isCustom so the button's look follows the current
                        // mode alongside the text and background set above.
                        isSelected = isCustom
                    }
                }
            }
        }
    }

    private fun showEditSingFormList(view: View) {
        val editSingFormList = EditSingFormListDialog()
        editSingFormList.show(requireActivity().supportFragmentManager, editSingFormList::class.java.name)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The dialog takes 68% of the screen height, e.g. 2000 px tall gives (2000 × 0.68).toInt()
        // = 1360 px.
        attributes.height =
            (requireContext().resources.displayMetrics.heightPixels.toDouble() * 0.68).toInt()
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    /**
     * A click does not change the mode itself; it sets singModeClick to 1 on the fragment-scoped
     * view model, and whatever observes that value performs the switch.
     */
    internal class SingModeClickListener(private val viewModel: PlaybackViewModel) : View.OnClickListener {
        override fun onClick(v: View) {
            viewModel.singModeClick.value = 1
        }
    }

    override fun onDestroyView() {
        AnalyticsReporter.reportPageEnd(activity, -8330, 30)
        super.onDestroyView()
        // Runs after super.onDestroyView while the fragment is still attached, so requireContext
        // does not throw here.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }
}
