/*
 * Header entry that reports item type 1 to multi-type adapters.
 */
package countryitem

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CountryHeaderItem(val headerTitle: String) : MultiItemEntity {

    override fun getItemType(): Int {
        return 1
    }
}
