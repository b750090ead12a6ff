package tabs

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.lang.ref.WeakReference

/**
 * A pager of the pages of a [FragmentTabBuilder]: each page's fragment is made from its class and
 * arguments when the pager first shows it, and its tab shows the page's title.
 */
open class TabPagerAdapter(fm: FragmentManager, private val tabs: List<TabInfo>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = HashMap<Int, WeakReference<Fragment>>()

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        val fragment = Class.forName(tab.className).getDeclaredConstructor().newInstance() as Fragment
        tab.args?.let { fragment.arguments = it }
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = WeakReference(fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title

    override fun getPageWidth(position: Int): Float = tabs[position].width

    /** The fragment of the page at position, if the pager has made it. */
    fun getFragment(position: Int): Fragment? = fragments[position]?.get()
}
