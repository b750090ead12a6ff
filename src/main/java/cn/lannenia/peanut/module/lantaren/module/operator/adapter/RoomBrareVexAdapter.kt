/*
 * Renders each operator record as a clickable description line plus a formatted time. The dialog
 * sets operationType, which picks the kick or close wording for every row. Name segments carry
 * click spans that open the profile of the user involved.
 */
package cn.lannenia.peanut.module.lantaren.module.operator.adapter

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.operator.bean.RoomBrareVexBean
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.datetime.DateUtils
import app.route.RouteUtil

class RoomBrareVexAdapter(list: ArrayList<RoomBrareVexBean>?) :
    BaseQuickAdapter<RoomBrareVexBean, DefaultViewHolder>(R.layout.operator_room_record_item, list) {

    /**
     * Any value other than the two constants matches neither branch in convert, which leaves the
     * description empty.
     */
    private var operationType = RECORD_KICK

    /**
     * Each bind builds a new spannable for the current mode. LinkMovementMethod lets the TextView
     * pass taps on to the click spans.
     */
    override fun convert(helper: DefaultViewHolder, bean: RoomBrareVexBean?) {
        val ssb = SpannableStringUtils.SpannableBuilder()
        val context = helper.itemView.context
        when (operationType) {
            RECORD_KICK -> {
                appendKickText(ssb, bean, context)
            }
            RECORD_CLOSE -> {
                appendCloseText(ssb, bean)
            }
        }
        val descText = helper.getView<TextView>(R.id.operatorDescTxt)
        ssb.create()
        descText.text = ssb.spannable
        descText.movementMethod = LinkMovementMethod.getInstance()
        // When time is zero, negative or missing, the date view is cleared.
        if ((bean?.time ?: 0L) > 0L) {
            helper.setText(R.id.operatorDateTxt, DateUtils.formatMillis(bean?.time ?: 0L, "MM.dd HH:mm:ss"))
        } else {
            helper.setText(R.id.operatorDateTxt, "")
        }
    }

    /**
     * A null bean still produces text: an empty name followed by the close-room hint. Its span
     * keeps the nullable bean and falls back to uid 0 when clicked.
     */
    fun appendCloseText(
        ssb: SpannableStringUtils.SpannableBuilder,
        bean: RoomBrareVexBean?
    ) {
        val userName: String = bean?.user?.name ?: ""
        ssb.append(userName)
            .setClickSpan(OperatorUserSpan(bean, UiUtils.getColor(R.color.color_c3c3c3)))
            .append(UiUtils.getString(R.string.hint_close_room))
    }

    /**
     * A null bean appends nothing, which leaves the row text empty. Otherwise the line reads:
     * kicker name (clickable), linking text, target name (clickable), then a duration phrase.
     */
    fun appendKickText(
        ssb: SpannableStringUtils.SpannableBuilder,
        bean: RoomBrareVexBean?,
        context: Context
    ) {
        if (bean == null) return
        val userName: String = bean.user?.name ?: ""
        ssb.append(userName)
            .setClickSpan(KickerSpan(bean, UiUtils.getColor(R.color.color_c3c3c3)))
            .append(UiUtils.getString(R.string.txt_will))
            .append(bean.target_user?.name ?: "")
            .setClickSpan(TargetUserSpan(bean, UiUtils.getColor(R.color.color_c3c3c3)))
        // A null duration uses the permanent-kick text and "0" uses the plain kick text. Any other
        // value, such as "30", is formatted into hint_kick_room_timer.
        when {
            bean.duration == null -> {
                ssb.append(UiUtils.getString(R.string.hint_kick_room_forever))
            }
            TextUtils.equals("0", bean.duration) -> {
                ssb.append(UiUtils.getString(R.string.hint_kick_room))
            }
            else -> {
                ssb.append(context.getString(R.string.hint_kick_room_timer, bean.duration))
            }
        }
    }

    /**
     * This does not refresh rows that are already bound. The dialog reloads the data right after
     * calling it.
     */
    fun setOperationType(type: String) {
        operationType = type
    }

    /**
     * Opens the profile of the user who did the kicking, falling back to uid 0 when there is no
     * user.
     */
    class KickerSpan(private val bean: RoomBrareVexBean, color: Int) :
        ColorUnderlineSpan(color, true) {
        override fun onClick(widget: View) {
            RouteUtil.openUserProfileById(bean.user?.uid ?: 0L)
        }
    }

    /**
     * Opens the profile of the kicked user, falling back to uid 0 when target_user is missing.
     */
    class TargetUserSpan(private val bean: RoomBrareVexBean, color: Int) :
        ColorUnderlineSpan(color, true) {
        override fun onClick(widget: View) {
            RouteUtil.openUserProfileById(bean.target_user?.uid ?: 0L)
        }
    }

    class OperatorUserSpan(private val bean: RoomBrareVexBean?, color: Int) :
        ColorUnderlineSpan(color, true) {
        override fun onClick(widget: View) {
            RouteUtil.openUserProfileById(bean?.user?.uid ?: 0L)
        }
    }

    /**
     * These must equal the dialog's TYPE_ strings, because the dialog passes its own value into
     * setOperationType.
     */
    companion object {
        private const val RECORD_KICK = "KICK"
        private const val RECORD_CLOSE = "CLOSE"
    }
}
