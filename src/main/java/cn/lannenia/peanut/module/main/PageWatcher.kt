package cn.lannenia.peanut.module.main

import page.PageHost
import java.lang.ref.WeakReference

/**
 * Keeps the page that is in front for the page stats: a page attaches itself once it shows and
 * detaches when it goes; the page is held weakly, so a page that is gone is never kept.
 */
class PageWatcher private constructor() {

    private var current: WeakReference<PageHost>? = null

    fun attach(page: PageHost) {
        current = WeakReference(page)
    }

    fun detach() {
        current = null
    }

    /** The key of the page in front, or null when none is attached. */
    fun currentPageKey(): String? = current?.get()?.getPageKey()

    companion object {
        private val instance = PageWatcher()

        @JvmStatic
        fun getInstance(): PageWatcher = instance
    }
}
