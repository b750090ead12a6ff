package cn.lannenia.peanut.module.petv2.ui

import android.content.Context

/**
 * The pet dialogs shown once the signed-in user's pet home is ready. No file hands it a dialog,
 * so notifyLogin has none to show.
 */
class CommonPetDialogManager private constructor() {

    fun notifyLogin(context: Context, delayMillis: Long) {
    }

    companion object {
        val instance by lazy { CommonPetDialogManager() }
    }
}
