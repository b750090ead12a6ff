/*
 * Renders the country picker as section headers followed by country rows. Each row type is chosen
 * by `itemViewType`, using the ids registered in `init`. Rows get a background based on their
 * place in their section, so each section reads as one rounded card, with dividers between rows.
 * `showCountryCode` switches the dial code on or off for each row.
 */
package cn.lannenia.peanut.module.login.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.CountryInfoBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import countryitem.CountryHeaderItem
import countryitem.CountryRowItem
import countryitem.ItemPosition

/**
 * 国家区域列表
 */
class CountryListAdapter @JvmOverloads constructor(data: MutableList<MultiItemEntity>? = null) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    @JvmField var updateTime = 0L
    @JvmField var language = "zh"
    @JvmField var showCountryCode = true

    companion object {
        const val TYPE_SECTION_HEADER = 1
        const val TYPE_GROUP_ITEM = 2
    }

    /**
     * Items must report these type ids, or `convert` has no layout or binding for them.
     */
    init {
        addItemType(TYPE_SECTION_HEADER, R.layout.item_choose_country_section_header)
        addItemType(TYPE_GROUP_ITEM, R.layout.item_choose_country_group_item)
    }

    private fun convertSectionHeader(helper: BaseViewHolder, item: CountryHeaderItem?) {
        val sectionHeaderItem = item ?: return
        helper.setText(R.id.sectionHeaderTv, sectionHeaderItem.headerTitle)
    }

    private fun convertGroupItem(helper: BaseViewHolder, item: CountryRowItem?) {
        val groupItem = item ?: return
        val countryInfo: CountryInfoBean = groupItem.country
        helper.setText(R.id.countryNameTxt, countryInfo.name)
        // When hidden, the code text is not rewritten; it is only hidden by the next line.
        if (showCountryCode) {
            helper.setText(R.id.countryCodeTxt, "+" + countryInfo.code)
        }
        helper.setGone(R.id.countryCodeTxt, showCountryCode)
        // FIRST gets top corners, LAST gets bottom corners and MIDDLE is flat; SINGLE and any
        // other value get the fully rounded shape.
        val bgResId = when (groupItem.sectionPosition) {
            ItemPosition.FIRST -> R.drawable.shape_white_top_r15
            ItemPosition.LAST -> R.drawable.shape_white_bottom_r12
            ItemPosition.MIDDLE -> R.color.white
            else -> R.drawable.shape_white_r15
        }
        helper.itemView.setBackgroundResource(bgResId)
        // The divider shows for FIRST and MIDDLE rows and is hidden for LAST and SINGLE, so no
        // line sits under a section's final row.
        helper.setGone(R.id.countryDividerView, !((groupItem.sectionPosition == ItemPosition.LAST) || (groupItem.sectionPosition == ItemPosition.SINGLE)))
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            // A mismatched entity casts to null, and the helper returns without binding the row.
            TYPE_SECTION_HEADER -> convertSectionHeader(helper, item as? CountryHeaderItem)
            TYPE_GROUP_ITEM -> convertGroupItem(helper, item as? CountryRowItem)
        }
    }

    fun setUpdateTime(updateTime: Long) {
        this.updateTime = updateTime
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    /**
     * Only rows bound after this call are affected, because no notify call is made here.
     */
    fun setShowCountryCode(show: Boolean) {
        this.showCountryCode = show
    }
}
