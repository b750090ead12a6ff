/*
 * Frame layout that lists the connected seats of a solo room under a title that collapses and
 * expands the list. Callers push seats through setNewData, which sorts them by update time and
 * diffs them into SoloOnlineAdapter by user uid. Partial refreshes go through notifyItemPayload.
 * The view listens to its own adapter. Tapping the hang-up control leaves the seat, after
 * confirmation when the view is hosted in an Activity. Tapping a row opens an anchor menu or the
 * user profile.
 */
package cn.lannenia.peanut.module.lantaren.solo

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.view.DebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import app.ui.binding.SoloOnlineViewBinding
import app.route.RouteUtil

class SoloOnlineView : FrameLayout, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Overrides any id set by XML attributes with this fixed id.
        id = R.id.solo_online_view
        binding = SoloOnlineViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            (onlinesRv.layoutManager as LinearLayoutManager).run {
                // Rows are recycled when the list detaches, which runs the adapter's image
                // clearing in onViewRecycled.
                recycleChildrenOnDetach = true
            }
            adapter.onItemChildClickListener = this@SoloOnlineView
            adapter.onItemClickListener = this@SoloOnlineView

            onlinesRv.adapter = adapter
            lmTitleTv.setOnClickListener {
                toggleSeatList(context, it)
            }
        }
    }

    /**
     * Property initializers run before the constructor body, so the adapter exists when the body
     * wires it up. The row layout is fixed by the room type at construction.
     */
    val adapter = SoloOnlineAdapter(LantaRenManager.getInstance().isAnchorRoom())

    /**
     * toggleSeatList assumes the list starts shown.
     */
    private var expanded = true

    private fun toggleSeatList(context: Context, view: View) {
        binding.run {
            onlinesRv.visibility = if (expanded) View.GONE else View.VISIBLE
            lmTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                if (expanded) R.drawable.arrow_down else R.drawable.arrow_up, 0
            )
            // When collapsing, the title shows the count at that moment, for example 3 rows
            // formats the holder string with 3. It does not update while the list stays collapsed.
            lmTitleTv.text = if (expanded) {
                context.getString(R.string.solo_seat_connectting_holder, adapter.itemCount)
            } else {
                context.getString(R.string.solo_seat_connectting)
            }
            // Flipped last so every check above reads the state before the toggle.
            expanded = !expanded
        }
    }

    /**
     * SoloOnlineAdapter.convertPayloads acts on REFRESH_VOLUME and ALL_INFO; other strings are
     * ignored by its checks.
     */
    fun notifyItemPayload(position: Int, payload: String) = adapter.notifyItemChanged(position, payload)

    /**
     * On confirm, reports the click and leaves the seat with an empty completion callback.
     */
    private class HangupConfirmListener(private val context: Context) : DefaultConfirmDialogCallback() {
        override fun onConfirmClick() {
            AnalyticsReporter.reportClickWithId(context, -6202L, 25)
            LantaRenManager.getInstance().downSeat { }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.hangup_view) {
            val context = context
            // The confirmation dialog is built only from an Activity context; any other context
            // leaves the seat at once without asking.
            if (context is Activity) {
                CommonDialog(context).run {
                    titleStyle.text = context.getString(R.string.solo_seat_finish)
                    negativeText = context.getString(R.string.back)
                    listener = HangupConfirmListener(context)
                    show()
                }
            } else {
                LantaRenManager.getInstance().downSeat { }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = context
        // Rows do nothing outside a FragmentActivity, since the anchor menu needs its
        // supportFragmentManager.
        if (context !is FragmentActivity) {
            return
        }
        val item = adapter.getItem(position) as LantaRenSeat
        // In an anchor room the tap opens a menu with profile, a red hang-up that kicks that seat
        // down, and cancel; in any other room it opens the profile directly.
        if (LantaRenManager.getInstance().isAnchorRoom()) {
            val dialog = LantaRenSeatMenuDialog()
            dialog.setMessage(item.user?.nick ?: "")
            dialog.addDefaultItem(context.getString(R.string.center_seat_profile), DebouncedClickListener {
                // A seat without a user opens the profile with uid 0.
                RouteUtil.openUserProfileById(item.user?.uid ?: 0L)
            })
            dialog.addItem(context.getString(R.string.solo_seat_hangup),
                R.color.color_ed6161, DebouncedClickListener {
                    AnalyticsReporter.reportClickWithId(context, -6203L, 25)
                    LantaRenManager.getInstance().kickDownSeat(item) { }
                })
            dialog.setConfirm(context.getString(R.string.cancel), View.OnClickListener {
                dialog.dismiss()
            })
            dialog.show(context.supportFragmentManager, dialog.tag)
        } else {
            RouteUtil.openUserProfileById(item.user?.uid ?: 0L)
        }
    }

    /**
     * Orders by update_time ascending, so the oldest update comes first; sortedWith is stable, so
     * equal times keep their incoming order.
     */
    private class UpdateTimeComparator : Comparator<LantaRenSeat> {
        override fun compare(old: LantaRenSeat, new: LantaRenSeat): Int {
            return compareValues(old.update_time, new.update_time)
        }
    }

    fun setNewData(onlines: List<LantaRenSeat>) {
        val sorted = onlines.sortedWith(UpdateTimeComparator())
        adapter.setNewDiffData(SeatDiffCallback(sorted))
    }

    /**
     * Rows match by user uid, and two seats without users also match. Contents always count as
     * equal, so the diff moves, inserts and removes rows but never rebinds a matched one. A
     * changed status on an existing seat shows only after a payload such as ALL_INFO.
     */
    private class SeatDiffCallback(new: List<LantaRenSeat>) : BaseQuickDiffCallback<LantaRenSeat>(new) {
        override fun areItemsTheSame(oldItem: LantaRenSeat, newItem: LantaRenSeat): Boolean {
            return oldItem.user?.uid == newItem.user?.uid
        }

        override fun areContentsTheSame(oldItem: LantaRenSeat, newItem: LantaRenSeat): Boolean {
            return areContentsEqual(oldItem, newItem)
        }

        private fun areContentsEqual(oldItem: LantaRenSeat, newItem: LantaRenSeat): Boolean {
            return true
        }
    }

    /**
     * Assigned in the constructor body, after all property initializers have run.
     */
    private val binding: SoloOnlineViewBinding

}
