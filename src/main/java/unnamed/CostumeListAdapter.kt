/*
 * Maps each costume item to one of three view types and registers the item providers that draw
 * them; finishInitialize runs in init so the provider setup is done before any row binds.
 */
package unnamed

import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import costume.adapter.CostumeCommonItem
import costume.adapter.CostumeNoneItem
import costume.adapter.CostumeOwnItem

class CostumeListAdapter(list: MutableList<PersonalImageShowItemBean?>?, private val mType: String) :
    MultipleItemRvAdapter<PersonalImageShowItemBean?, DefaultViewHolder?>(list) {
    init {
        finishInitialize()
    }

    override fun getViewType(imageShowItemBean: PersonalImageShowItemBean?): Int {
        // A null item or a null id counts as 0 and gives type 0. Id 5 gives 1 when mType is
        // IMAGE_SHOW, and 2 for any other mType.
        val id: Long = imageShowItemBean?.id ?: 0
        if (id > 0) {
            if (mType == "IMAGE_SHOW") {
                return 1
            }
            return 2
        }
        return 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CostumeOwnItem())
        mProviderDelegate.registerProvider(CostumeNoneItem())
        mProviderDelegate.registerProvider(CostumeCommonItem())
    }
}
