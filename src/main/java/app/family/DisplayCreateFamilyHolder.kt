/*
 * Keeps at most one create-family dialog attachment in memory; a later set replaces it, and
 * clearAttachment empties the slot.
 */
package app.family

import cn.lannenia.im.custom.group.family.DisplayCreateFamilyDialogAttachment

object DisplayCreateFamilyHolder {
    private var attachment: DisplayCreateFamilyDialogAttachment? = null

    fun setAttachment(attachment: DisplayCreateFamilyDialogAttachment) {
        this.attachment = attachment
    }

    fun getAttachment() = attachment

    fun clearAttachment() {
        attachment = null;
    }


}
