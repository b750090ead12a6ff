package cn.lannenia.peanut.module.petv2.ui

/** The analytics page ids of the pet pages. */
object PageID {
    /** The pet home, the module the page's own reports use (36). */
    const val MP_HOME = 36

    /** The pet hide-management page; no file names its id, so this one is chosen. */
    const val MP_MANAGER = 37
}
