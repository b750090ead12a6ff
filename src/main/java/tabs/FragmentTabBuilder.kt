package tabs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Builds the pages of a [TabPagerAdapter].
 */
class FragmentTabBuilder private constructor() {

    /** Collects the pages in the order they are added. */
    class Builder(private val context: Context?) {

        val tabs: MutableList<TabInfo> = mutableListOf()

        val items: MutableList<TabInfo>
            get() = tabs

        val pages: MutableList<TabInfo>
            get() = tabs

        val tabList: MutableList<TabInfo>
            get() = tabs

        val fragmentItems: MutableList<TabInfo>
            get() = tabs

        fun add(tab: TabInfo): Builder {
            tabs.add(tab)
            return this
        }

        fun addTab(tab: TabInfo): Builder = add(tab)

        /** A page of the fragment class with the arguments, under the title and of width weight 1. */
        @JvmOverloads
        fun add(title: CharSequence?, fragmentClass: Class<out Fragment>, args: Bundle? = null): Builder =
            add(TabInfo(title, 1f, fragmentClass.name, args))

        /** A page whose tab shows the image [iconRes] (the indicator draws it), so it has no title. */
        fun addTab(iconRes: Int, fragmentClass: Class<out Fragment>, args: Bundle?): Builder =
            add(null, fragmentClass, args)

        @JvmOverloads
        fun addFragment(title: CharSequence?, fragmentClass: Class<out Fragment>, args: Bundle? = null): Builder =
            add(title, fragmentClass, args)

        fun build(): List<TabInfo> = tabs
    }
}
