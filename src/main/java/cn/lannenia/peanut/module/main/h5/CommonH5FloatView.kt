/*
 * Shows a floating icon for a DataH5 and removes it when the data's end time arrives. bindData
 * loads the icon, wires the close button and replaces any running timer with one that ticks each
 * second. Each tick can show the remaining time, and the finish reports the pop_position to
 * CommonH5Helper. Detaching from the window cancels the timer.
 */
package cn.lannenia.peanut.module.main.h5

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.datetime.DateUtils
import app.ui.binding.H5FloatViewBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DataH5
import cn.lannenia.peanut.view.DebouncedClickListener

class CommonH5FloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private val binding: H5FloatViewBinding

    /**
     * The last data given to bindData, readable from outside so callers can tell what this view
     * currently shows.
     */
    var dataTag: DataH5? = null
        private set

    private var countDownTimer: CountDownTimer? = null

    init {
        id = R.id.common_h5_float_view
        View.inflate(context, R.layout.layout_h5_float_view, this)
        binding = H5FloatViewBinding.bind(findViewById(R.id.float_view_group))
    }

    fun bindData(data: DataH5, onClickListener: OnClickListener?) {
        this.dataTag = data
        // A null listener leaves any earlier close listener in place.
        onClickListener?.let {
            binding.closeIv.setOnClickListener(DebouncedClickListener(it))
        }
        ImageLoader.getInstance().load(context, binding.staticIcon, data.pack_up_img)
        // Cancelling first keeps only one timer alive when bindData is called again.
        countDownTimer?.cancel()
        // If the end time is already past, start() calls onFinish right away, and the view removes
        // itself at once.
        countDownTimer = Countdown(data, this, data.end_time_millis - System.currentTimeMillis()).apply { start() }
    }

    private class Countdown(private val dataH5: DataH5, private val view: CommonH5FloatView, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000L) {
        override fun onFinish() {
            CommonH5Helper.dismissPopPosition(dataH5.pop_position ?: "")
            (view.parent as? ViewGroup)?.run {
                removeView(view)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (dataH5.support_countdown) {
                view.binding.run {
                    countDownTv.visibility = View.VISIBLE
                    countDownTv.text = DateUtils.formatDuration(millisUntilFinished, true)
                    // Becomes selected once less than close_time_millis remains: with 60000 it is
                    // false at 61000 left and true at 59000; a value of 0 keeps it false.
                    countDownTv.isSelected =
                        dataH5.close_time_millis != 0L && millisUntilFinished < dataH5.close_time_millis
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
