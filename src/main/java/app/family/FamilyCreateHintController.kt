/*
 * Picks which family dialog to show when recommendations are loaded. A create-family attachment
 * waiting in DisplayCreateFamilyHolder takes priority, is shown as a hint and is then cleared.
 * Otherwise the controller builds a FamilyModel on first need, keeps it for later calls, and
 * requests getMyFamilies; the callback shows the recommend dialog for the first entry returned.
 * Call release to clear and drop the kept model.
 */
package app.family

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.group.family.DisplayCreateFamilyDialogAttachment
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.ui.dialog.CommFamilyRecommendDialog
import cn.lannenia.peanut.module.family.ui.dialog.CreateFamilyHintDialog
import family.model.FamilyModel

class FamilyCreateHintController {
    private var presenter: FamilyModel? = null

    fun release() {
        presenter?.clear()
        presenter = null
    }

    fun loadRecommendations() {
        val attachment = DisplayCreateFamilyHolder.getAttachment()
        // An attachment found here skips the network request entirely, and because showCreateHint
        // clears it, the next call falls through to the request.
        if (attachment != null) {
            showCreateHint(attachment)
            return
        }
        if (presenter == null) {
            presenter = FamilyModel()
        }
        presenter?.getMyFamilies(FamilyRecommendCallback())
    }

    private fun showCreateHint(attachment: DisplayCreateFamilyDialogAttachment?) {
        val remindText = attachment?.remind_text
        val createTip = attachment?.create_tip
        CreateFamilyHintDialog.show(remindText, createTip)
        // Clearing after showing means one attachment produces the hint only once.
        DisplayCreateFamilyHolder.clearAttachment();
    }

    private class FamilyRecommendCallback :
        HttpObserver<ArrayList<FamilyCommInfoBean>>() {
        override fun onNext(result: HttpResponse<ArrayList<FamilyCommInfoBean>>) {
            super.onNext(result)
            // A null list or an empty one (size 0) ends here with no dialog shown.
            if (result.data != null) {
                if (result.data?.size == 0) {
                    return
                }
                // Only the first family in the list is recommended; any others are ignored.
                CommFamilyRecommendDialog.show("recommend", result.data?.get(0))
            }
        }
    }
}
