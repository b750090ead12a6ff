/*
 * Pairs two GiftComboPopup instances into one immutable value holder.
 */
package app.lantaren.game

import app.dialog.support.GiftComboPopup

data class GiftEnterDialogs(val dialog1: GiftComboPopup, val dialog2: GiftComboPopup)
