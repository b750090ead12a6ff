package cn.lannenia.peanut.module.petv2.ui

import android.content.Context

/** Opens the store's pages from the pet home. */
object StorePageSkipHelper {
    /** The store's clothes tab. No file names the store's route, so nothing opens yet. */
    fun skipClothesTabPage(context: Context?) {
    }
}
