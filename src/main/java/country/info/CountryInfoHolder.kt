package country.info

import cn.lannenia.peanut.bean.CountryInfoBean

/**
 * The event of a country picked in the country list, for the screens that asked for a dialling
 * code.
 */
data class CountryInfoHolder(val countryInfo: CountryInfoBean?)
