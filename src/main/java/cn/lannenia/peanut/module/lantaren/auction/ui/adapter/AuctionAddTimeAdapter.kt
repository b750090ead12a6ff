/*
 * Lists auction time-extension options, given in seconds, and highlights one of them as selected.
 * The selection starts on the last option. Each bound row compares its value with selectedTime to
 * set its selected state. selectTime moves the highlight by refreshing only the old row and the
 * new row, not the whole list.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.adapter

import android.content.Context
import android.widget.TextView

import cn.lannenia.peanut.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AuctionAddTimeAdapter(options: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(
        R.layout.auction_add_time_item, options.toMutableList()
    ) {

    /**
     * Null only when the option list is empty; because it is public, it can also be assigned a
     * value that is not in data.
     */
    var selectedTime: Int? = options.lastOrNull()

    override fun convert(helper: BaseViewHolder, item: Int?) {
        val option = item ?: return
        val optionView = helper.getView<TextView>(R.id.auctionAddTimeOptionTxt)
        val context = optionView.context
        optionView.text = formatDuration(context, option)

        optionView.isSelected = selectedTime?.let { option == it } ?: false
    }

    // Formats seconds as hours/minutes/seconds, always showing seconds when nothing else is shown
    fun formatDuration(context: Context, seconds: Int): String {
        // Negative input is clamped, so it formats the same as 0.
        val safeSeconds = if (seconds < 0) 0 else seconds
        val hour = safeSeconds / SECONDS_PER_HOUR
        val minute = (safeSeconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
        val second = safeSeconds % SECONDS_PER_MINUTE

        val builder = StringBuilder()
        if (hour > 0) {
            builder.append(context.getString(R.string.auction_time_hour, hour))
        }
        if (minute > 0) {
            builder.append(context.getString(R.string.auction_time_minute, minute))
        }
        // Seconds are shown when non-zero or when nothing else was written. For example, 3660
        // gives an hour part and a minute part but no seconds, while 0 gives a zero-second label
        // rather than an empty string.
        if (second > 0 || builder.isEmpty()) {
            builder.append(context.getString(R.string.auction_time_second, second))
        }
        return builder.toString()
    }

    fun selectTime(time: Int) {
        if (time == selectedTime) return
        // previousIndex is -1 when nothing was selected or the old value is no longer in data, and
        // then no old row is refreshed.
        val previousIndex = selectedTime?.let { data.indexOf(it) } ?: -1
        val newIndex = data.indexOf(time)
        // A time that is not among the options is ignored, and the current selection stays as it
        // is.
        if (newIndex < 0) return
        selectedTime = time
        if (previousIndex >= 0) notifyItemChanged(previousIndex)
        notifyItemChanged(newIndex)
    }

    private companion object {
        private const val SECONDS_PER_MINUTE = 60
        private const val SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE
    }
}
