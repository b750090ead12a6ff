package cn.lannenia.peanut.module.lantaren.mode.blind.func

import android.view.View
import app.lantaren.blind2.LorsaLorRenderer
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder

/**
 * <pre>
 *     desc  : 交友房座位holder
 * </pre>
 */
class LorsaLorViewHolder : SeatBaseViewHolder {
    /**
     * When no renderer is given, a new LorsaLorRenderer(0) is used, so the base holder always
     * receives one.
     */
    constructor(view: View, renderer: LorsaLorRenderer? = null) : super(view,renderer?:LorsaLorRenderer()) {

    }

    override fun onInit() {

    }
}
