package slide

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The views of one style of the home feed's video card area, that the slide card presenter drives:
 * the cards in a pager (style 0 and 1) or a list, the side cards and icons of style 0, and the
 * edit, voice, visitor and refresh icons and the sex filter text. A style without a view answers
 * null.
 */
interface SlideCardProvider {
    fun getStyle(): Int

    fun recyclerView(): RecyclerView?

    fun pager(): ViewPager2?

    fun leftIconView(): View?

    fun rightIconView(): View?

    fun leftCardView(): View?

    fun rightCardView(): View?

    fun refreshIcon(): View?

    fun editIcon(): View

    fun voiceOpenIcon(): ImageView

    fun visitorIcon(): View

    fun sexTypeText(): TextView
}
