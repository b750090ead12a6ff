/*
 * Shows a centered dialog where the user picks a game length from the hat game's server-provided
 * durations, then starts the hat game. show replaces any instance already registered under TAG and
 * stores the listener. onViewCreated reads the durations, fills a two-column grid adapter that
 * tracks one selected cell, and wires the close, help and start buttons. Confirming sends the
 * selected seconds with the room and live ids to startHatGame. On success it hands the response to
 * LantaRenManager, reports whole minutes to the listener and dismisses.
 */
package cn.lannenia.peanut.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.LantaRenHatGameStartResp
import cn.lannenia.peanut.ext.onClickN
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.ToastUtils

import app.ui.binding.DialogLantaRenSelectGameplayDurationBinding
import net.gardanex.ApiException
import app.dialog.support.DurationFormatter
import app.route.RouteScheme
import app.observer.NetErrorSubscriber

class LantaRenSelectGameplayDurationDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "LantaRenSelectGameplayDurationDialog"
        const val SPAN_COUNT = 2
        val DEFAULT_DURATIONS = listOf(900, 1800, 3600, 7200)

        /**
         * Dismisses any dialog already shown under TAG before showing a new one, so a repeated
         * call replaces the visible dialog instead of stacking a second one. Any exception thrown
         * while doing this is caught and dropped.
         */
        fun show(fragmentManager: FragmentManager, listener: OnDurationSelectedListener?) {
            try {
                (fragmentManager.findFragmentByTag(TAG) as? LantaRenSelectGameplayDurationDialog)?.dismissAllowingStateLoss()
                LantaRenSelectGameplayDurationDialog().also {
                    it.durationListener = listener
                }.show(fragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }

    private lateinit var binding: DialogLantaRenSelectGameplayDurationBinding
    private var durationListener: OnDurationSelectedListener? = null
    private var adapter: DurationAdapter? = null

    /**
     * Receives minutes, not the seconds that the adapter holds and that are sent to the server.
     */
    interface OnDurationSelectedListener {
        fun onDurationSelected(minutes: Int)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Width is 70.66% of the screen width, truncated; for example, a 1080 px wide screen gives
        // 763 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.7066).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLantaRenSelectGameplayDurationBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing these after dismissal makes a later onConfirmClick return at its adapter check.
        // A start response that arrives after dismissal finds no listener to report to.
        durationListener = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val durations = getDurationOptions()
        // An empty list closes the dialog before any adapter exists, which keeps
        // DurationAdapter.first() from ever running on an empty list.
        if (durations.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        binding.apply {
            closeIv.setOnClickListener { onCloseClick(it) }
            adapter = DurationAdapter(durations)
            durationGrid.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            durationGrid.adapter = adapter
            durationGrid.setHasFixedSize(true)
            durationGrid.isNestedScrollingEnabled = false
            durationHelpIv.onClickN {
                // Navigates only when the hat game info carries a rules scheme; otherwise the tap
                // does nothing.
                LantaRenManager.getInstance().hatGameInfo?.hat_game_info?.rules?.let { RouteScheme.navigate(it) }
            }
            startGameplayTv.setOnClickListener { onConfirmClick(it) }
        }
    }

    /**
     * Keeps only positive entries; missing game info or a missing list yields an empty list. For
     * example, [0, 900, -5, 1800] becomes [900, 1800].
     */
    private fun getDurationOptions(): List<Int> {
        val rawDurations = LantaRenManager.getInstance().hatGameInfo?.hat_game_info?.duration_list
            ?.filter { it > 0 }

        return when {
            !rawDurations.isNullOrEmpty() -> rawDurations
            else -> emptyList()
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onDismissClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        val currentAdapter = adapter ?: return
        val durationSeconds = currentAdapter.getSelectedDuration()
        val manager = LantaRenManager.getInstance()
        val roomId = manager.getLantaRenId()
        // A missing live record gives 0, which the next check treats the same as a missing room
        // id.
        val liveId = manager.combineInfo?.live_record?.live_record_id ?: 0L

        if (roomId == 0L || liveId == 0L) {
            ToastUtils.showToast(this, getString(R.string.try_again_later))
            return
        }

        LantaRenModel(requireContext(), null).startHatGame(roomId, liveId, durationSeconds,
        object : NetErrorSubscriber<LantaRenHatGameStartResp>() {
            override fun onNext(t: LantaRenHatGameStartResp?) {
                t?.let { manager.onHatGameStart(it) }
                // Integer division drops leftover seconds: 1800 reports 30, and 90 reports 1.
                durationListener?.onDurationSelected(durationSeconds / 60)
                dismissAllowingStateLoss()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                // Falls back to the generic retry text when the error carries no message.
                ToastUtils.showToast(this@LantaRenSelectGameplayDurationDialog, e?.message ?: getString(R.string.try_again_later))
            }
        })
    }

    inner class DurationAdapter(private val durationsSeconds: List<Int>) : RecyclerView.Adapter<DurationAdapter.DurationViewHolder>() {
        /**
         * Starts at 0, so the first option is preselected. Only selectPosition changes it after
         * that.
         */
        var selectedPosition = 0
            private set

        override fun getItemCount(): Int = durationsSeconds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationViewHolder {
            val textView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_voice_room_gameplay_duration_cell, parent, false) as TextView
            // The click listener is attached once per holder and reads the holder's position at
            // click time, so recycled cells select their current item.
            return DurationViewHolder(textView).also { holder ->
                textView.setOnClickListener { selectPosition(holder, it) }
            }
        }

        override fun onBindViewHolder(holder: DurationViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            textView.text = DurationFormatter.formatDurationText(textView.context, durationsSeconds[position])
            textView.isSelected = position == selectedPosition
            val spacing = textView.resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
            val verticalSpacing = textView.resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
            // Gap between grid cells: top margin from the second row on, horizontal gap split by column
            val params = textView.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are reset on every bind so recycled cells don't keep stale values. For
            // example, position 3 gives row 1, column 1: a 12dp top margin, a 6dp start margin and
            // no end margin.
            val row = position / SPAN_COUNT
            val column = position % SPAN_COUNT
            params.topMargin = if (row > 0) verticalSpacing else 0
            params.marginStart = if (column == 0) 0 else spacing
            params.marginEnd = if (column == 0) spacing else 0
            textView.layoutParams = params
        }

        private fun selectPosition(holder: DurationViewHolder, view: View) {
            val adapterPosition = holder.bindingAdapterPosition
            // Ignores taps on holders that are not bound and taps on the cell that is already
            // selected.
            if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition == selectedPosition) return
            val previous = selectedPosition
            selectedPosition = adapterPosition
            // Rebinding both the old and the new positions clears one cell's isSelected flag and
            // sets the other's.
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
        }

        /**
         * Falls back to the first duration if selectedPosition is out of range.
         */
        fun getSelectedDuration(): Int = durationsSeconds.getOrNull(selectedPosition) ?: durationsSeconds.first()

        inner class DurationViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
