package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.bean.ReportTip
import kotlinx.parcelize.Parcelize

/**
 * 战队砍价结果：砍掉的价格、砍后价格，以及刷新购买、砍价按钮和提示所需的字段；content 与
 * hl_texts 是砍价成功弹窗的文案。
 */
@Keep
@Parcelize
class AllianceBargainResultBean(
    var can_bargain: Boolean? = null,
    var real_price: Long? = 0,
    var bargain_price: Long? = 0,
    var bargain_hint_tip: String? = null,
    var bargain_hint_state: Int? = 0,
    var bargain_user_hint: String? = null,
    var bargain_diamond_count: Long? = 0,
    var buy_tip_text: ReportTip? = null,
    var buy_btn_img: String? = null,
    var bargain_btn_img: String? = null,
    var content: String? = null,
    var hl_texts: List<HighLightBean>? = null,
    var action_title: String? = null,
) : Parcelable
