/*
 * A compound view of two icons inflated from view_trend_icon. Each show method sets the drawables
 * and visibility for one of seven presets and records its number in style. Presets 1 and 2 show
 * both icons; the rest set the right icon to GONE. setStyle maps 1–7 to those methods and falls
 * back to showNewHi for any other value.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.peanut.R

class TrendIconView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0): ConstraintLayout(context, attr, defStyle) {

    companion object {
        const val STYLE_1 = 1
        const val STYLE_2 = 2
        const val STYLE_3 = 3
        const val STYLE_4 = 4
        const val STYLE_5 = 5
        const val STYLE_6 = 6
        const val STYLE_7 = 7
    }

    lateinit var leftIcon: ImageView
    lateinit var rightIcon: ImageView
    /**
     * This is -1 until a show method runs, then 1–7, matching the STYLE_ constants.
     */
    private var style = -1
    init {
        // Attaching to this view makes the layout's views children of it, so findViewById in this
        // init finds them.
        LayoutInflater.from(context).inflate(R.layout.view_trend_icon, this, true)
        leftIcon = findViewById(R.id.leftTrendIconIv)
        rightIcon = findViewById(R.id.rightTrendIconIv)
    }

    fun hideLeftIcon() {
        // INVISIBLE keeps the left icon's space in the layout, unlike the GONE used for the right
        // icon. Only a later show method makes it visible again.
        leftIcon.visibility = View.INVISIBLE
    }

    fun showHiAndAttention() {
        leftIcon.setImageResource(R.drawable.icon_trend_new_small_hi)
        rightIcon.setImageResource(R.drawable.icon_trend_new_small_attention)
        leftIcon.visibility = View.VISIBLE
        rightIcon.visibility = View.VISIBLE
        style = 1
    }

    fun showHiAndFollowUp() {
        leftIcon.setImageResource(R.drawable.icon_trend_new_small_hi)
        rightIcon.setImageResource(R.drawable.icon_trend_new_small_follow_up)
        leftIcon.visibility = View.VISIBLE
        rightIcon.visibility = View.VISIBLE
        style = 2
    }

    fun showNewHi() {
        leftIcon.setImageResource(R.drawable.icon_trend_new_hi)
        leftIcon.visibility = View.VISIBLE
        rightIcon.visibility = View.GONE
        style = 3
    }

    fun showJoinRoom() {
        leftIcon.setImageResource(R.drawable.icon_trend_new_join_room)
        leftIcon.visibility = View.VISIBLE
        rightIcon.visibility = View.GONE
        style = 4
    }

    fun showVerifying() {
        leftIcon.setImageResource(R.drawable.icon_trend_verifying)
        leftIcon.visibility = View.VISIBLE
        rightIcon.visibility = View.GONE
        style = 5
    }

    fun showAttention() {
        leftIcon.setImageResource(R.drawable.icon_trend_new_small_attention)
        leftIcon.visibility = View.VISIBLE
        rightIcon.visibility = View.GONE
        style = 6
    }

    fun showFollowUp() {
        leftIcon.setImageResource(R.drawable.icon_trend_new_small_follow_up)
        leftIcon.visibility = View.VISIBLE
        rightIcon.visibility = View.GONE
        style = 7
    }

    /**
     * The parameter shadows the field, and the called method updates the field. For example,
     * setStyle(0) runs showNewHi, which leaves style at 3.
     */
    fun setStyle(style: Int) {
        when (style) {
            1 -> showHiAndAttention()
            2 -> showHiAndFollowUp()
            3 -> showNewHi()
            4 -> showJoinRoom()
            5 -> showVerifying()
            6 -> showAttention()
            7 -> showFollowUp()
            else -> showNewHi()
        }
    }
}
