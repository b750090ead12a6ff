package cn.lannenia.peanut.module.lantaren.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import app.seat.SeatRenderer
import app.seat.SingSeatItem
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The seat callback is a public field, so Java callers can reassign it or set it back to null
 * after construction.
 */
open class SeatBaseViewHolder : BaseViewHolder {
    @JvmField
    var seatCallback: SeatRenderer? = null

    fun getSeatCallback(): SeatRenderer {
        return seatCallback!!
    }

    /** The seat renderer, under the name the song rooms' seat views read it. */
    fun getSeatFunc(): SeatRenderer = getSeatCallback()

    constructor(context: Context, @LayoutRes layoutId: Int, seatCallback: SeatRenderer? = null) :
            this(LayoutInflater.from(context).inflate(layoutId, null), seatCallback)

    constructor(view: View, seatCallback: SeatRenderer? = null) : super(view) {
        // Fall back to the default seat renderer when none is supplied
        this.seatCallback = seatCallback ?: SingSeatItem()
        // This runs after seatCallback is set, so overrides may use it. Subclass property
        // initializers have not run yet at this point.
        onInit()
    }

    open fun onInit() {
    }

    /**
     * Hooks of the song rooms' seat holders (chorus, KTV, song grabbing): after a bind, when the
     * holder is reset, and when its seat shows empty. The base has nothing to add.
     */
    open fun onBind() {
    }

    open fun reset() {
    }

    open fun showEmptySeat() {
    }
}
