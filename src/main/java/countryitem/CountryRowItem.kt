/*
 * Country row carrying its section position; item type 2 separates it from header rows.
 */
package countryitem

import cn.lannenia.peanut.bean.CountryInfoBean
import com.chad.library.adapter.base.entity.MultiItemEntity

data class CountryRowItem(val country: CountryInfoBean, val sectionPosition: ItemPosition) :
    MultiItemEntity {

    override fun getItemType(): Int {
        return 2
    }
}
