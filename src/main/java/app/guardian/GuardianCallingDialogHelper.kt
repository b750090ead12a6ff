/*
 * Fills a guardian calling view from a UnionCallQueueBean. It loads the pet PAG animation and
 * binds the union name, the assembler text and the member list. The member list is padded with
 * blank UnionOwnerBean entries up to min_member_count, so the adapter gets at least that many
 * rows. The helper keeps no state of its own. The pet view's visibility acts as a load-once guard
 * for loadPet.
 */
package app.guardian

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.module.union.adapter.UnionCallMemberAdapter
import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean
import cn.lannenia.peanut.module.union.bean.UnionOwnerBean
import cn.lannenia.peanut.util.AvatarUploader
import cn.lannenia.sweet.R
import media.glide.WeMediaLoader

class GuardianCallingDialogHelper {

    companion object {
        val instance = GuardianCallingDialogHelper()
    }

    fun show(
        context: Context,
        guardianPetPag: RendaLorImageView,
        unionNameTxt: TextView,
        assemblerTxt: TextView,
        unionCallMemberAdapter: UnionCallMemberAdapter,
        dataValue: UnionCallQueueBean?
    ) {
        try {
            // A null queue leaves every view unchanged.
            dataValue?.let {
                loadPet(context, guardianPetPag, dataValue.alliance_pet)
                bindQueue(unionNameTxt, assemblerTxt, unionCallMemberAdapter, dataValue)
            }
        } catch (e: Exception) {

        }
    }

    // Pads the member list with empty placeholders up to the minimum member count
    fun fillMemberList(list: List<UnionOwnerBean>?, minMemberCount: Int?): List<UnionOwnerBean> {
        // Works on a copy, so the caller's list is not mutated; a null list starts empty.
        val newList = list?.toMutableList() ?: mutableListOf()
        val minItemCount = minMemberCount ?: 0
        // Example: 2 members with min_member_count 5 gets 3 blank beans, giving 5 rows. 6 members
        // with a minimum of 5 stays at 6. A null minimum counts as 0, so nothing is added.
        if (newList.size < minItemCount) {
            repeat(minItemCount - newList.size) {
                newList.add(UnionOwnerBean())
            }
        }
        return newList
    }

    fun bindQueue(
        unionNameTxt: TextView,
        assemblerTxt: TextView,
        unionCallMemberAdapter: UnionCallMemberAdapter,
        value: UnionCallQueueBean
    ) {
        unionNameTxt.text = value.alliance?.name
        // A missing assembler or nick name is passed as an empty string, not null.
        assemblerTxt.text = AvatarUploader(R.string.txt_guardian_call_author).invoke(value.assemble_user?.nick_name ?: "")
        unionCallMemberAdapter.setNewData(fillMemberList(value.assemble_follower, value.min_member_count))
    }

    fun loadPet(context: Context, guardianPetPag: RendaLorImageView, petUrl: String?) {
        // A visible pet view means a pet was already loaded, so later calls do not reload it. A
        // null or empty URL also returns early and leaves the view's visibility unchanged.
        if (guardianPetPag.isVisible || petUrl.isNullOrEmpty())
            return
        WeMediaLoader.withContext(context).apply {
            setUrl(petUrl)
            setPriority(-1)
            loadPagImage(guardianPetPag)
        }
        // Set right after the load starts, which arms the visibility guard above for later calls.
        guardianPetPag.isVisible = true
    }

}
