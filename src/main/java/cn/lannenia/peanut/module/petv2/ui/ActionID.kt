package cn.lannenia.peanut.module.petv2.ui

/**
 * The analytics content ids of the pet home's buttons. No file names these two, so they are chosen
 * next to the page's own ids (-102 to -132), not clashing with them.
 */
object ActionID {
    /** The settings button or the carried pet, opening the hide-management page. */
    const val OPEN_HOME = -101

    /** The pet list button. */
    const val PET_HOME = -110
}
