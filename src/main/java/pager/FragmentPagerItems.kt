package pager

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * A pager's pages in order, each a title, a fragment class and the fragment's arguments; a page's
 * fragment also gets its position under "FragmentPagerItem:Position".
 */
class FragmentPagerItems : ArrayList<FragmentPagerItems.Item>() {

    class Item(val title: CharSequence?, private val clazz: Class<out Fragment>, private val args: Bundle?) {

        fun instantiate(position: Int): Fragment = clazz.getDeclaredConstructor().newInstance().apply {
            arguments = Bundle(args ?: Bundle()).apply { putInt("FragmentPagerItem:Position", position) }
        }
    }

    /** Adds the pages in the order the pager shows them; the context is the pages' host. */
    class FragmentPagerItemsBuilder(context: Context?) {
        private val items = FragmentPagerItems()

        fun add(title: CharSequence?, clazz: Class<out Fragment>, args: Bundle?): FragmentPagerItemsBuilder {
            items.add(Item(title, clazz, args))
            return this
        }

        fun create(): FragmentPagerItems = items
    }
}
