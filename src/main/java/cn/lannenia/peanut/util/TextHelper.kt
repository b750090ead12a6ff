package cn.lannenia.peanut.util

import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.bean.CountrySection
import com.chad.library.adapter.base.entity.MultiItemEntity
import countryitem.CountryHeaderItem
import countryitem.CountryRowItem
import countryitem.ItemPosition

/**
 * Groups the countries of the country picker under the index letters of their names.
 */
object TextHelper {

    private const val OTHERS = "#"

    /**
     * One section per index letter, A to Z and then "#" for names that start with no letter; each
     * keeps its countries in the order given.
     */
    fun buildSections(countries: List<CountryInfoBean?>): List<CountrySection> {
        val byLetter = LinkedHashMap<String, MutableList<CountryInfoBean>>()
        for (country in countries) {
            if (country == null) continue
            byLetter.getOrPut(CountryNameTransliterator.indexLetterOf(country.name)) { mutableListOf() }.add(country)
        }
        return byLetter.entries
            .sortedWith(compareBy<Map.Entry<String, MutableList<CountryInfoBean>>> { it.key == OTHERS }.thenBy { it.key })
            .map { CountrySection(it.key, it.value) }
    }

    /**
     * The rows of the list: each section's header, then its countries, marked by their place in
     * the section.
     */
    fun flattenSections(sections: List<CountrySection>): MutableList<MultiItemEntity> {
        val rows = mutableListOf<MultiItemEntity>()
        for (section in sections) {
            val countries = section.countries
            if (countries.isEmpty()) continue
            rows.add(CountryHeaderItem(section.headerTitle))
            countries.forEachIndexed { index, country ->
                val position = when {
                    countries.size == 1 -> ItemPosition.SINGLE
                    index == 0 -> ItemPosition.FIRST
                    index == countries.size - 1 -> ItemPosition.LAST
                    else -> ItemPosition.MIDDLE
                }
                rows.add(CountryRowItem(country, position))
            }
        }
        return rows
    }

    /** The row of each section's header, by its letter. */
    fun buildPositionMap(rows: List<MultiItemEntity>): Map<String, Int> {
        val positions = HashMap<String, Int>()
        rows.forEachIndexed { index, row ->
            if (row is CountryHeaderItem) positions[row.headerTitle] = index
        }
        return positions
    }

    /** The letters of the index bar: those of the sections that have countries. */
    fun getIndexLetters(sections: List<CountrySection>): List<String> {
        return sections.filter { it.countries.isNotEmpty() }.map { it.headerTitle }
    }
}
