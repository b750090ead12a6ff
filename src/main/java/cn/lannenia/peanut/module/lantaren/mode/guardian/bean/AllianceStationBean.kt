package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import androidx.annotation.Keep
import cn.lannenia.im.bean.ReportTip

/**
 * 战队补给站：当前征战商品、背景与规则地址、提示文案，以及购买、砍价按钮的状态。
 */
@Keep
class AllianceStationBean(
    var goods: Goods? = null,
    var bg_url: String? = null,
    var rule_url: String? = null,
    var tip_text: ReportTip? = null,
    var buy_tip_text: ReportTip? = null,
    var buy_btn_img: String? = null,
    var bargain_btn_img: String? = null,
    var bargain_hint_tip: String? = null,
    var bargain_hint_state: Int? = 0,
    var bargain_invite_success_toast: String? = null,
    var can_bargain: Boolean? = null,
) {
    /** Whether the user may still bargain, which is when the hand guide shows. */
    fun checkBargainCount(): Boolean = can_bargain == true

    /** The bargain hint shows while its state is set and it has text. */
    fun isVisibleBargainHint(): Boolean = (bargain_hint_state ?: 0) > 0 && !bargain_hint_tip.isNullOrBlank()

    @Keep
    class Goods(
        var goods_id: Long? = 0,
        var goods_name: String? = null,
        var goods_icon: String? = null,
        var expired_desc: String? = null,
        var quantity_desc: String? = null,
        var pay_type_icon: String? = null,
        var original_price: Long? = 0,
        var real_price: Long? = 0,
    )
}
