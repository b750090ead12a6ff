/*
 * Fetches the countries matching a key from CountryInfoManager and passes them to the view, using
 * an empty list in place of null so the view always gets a list.
 */
package app.ui

import app.user.CountryInfoManager
import cn.lannenia.peanut.bean.CountryInfoBean
import presenter.BasePresenter

class CountryListPresenter(val mView: CountryListView) : BasePresenter {
    override fun clear() {}

    //加载国家列表
    fun loadCountryList(key: String?) {
        var list: List<CountryInfoBean>? = CountryInfoManager.getCountryInfos(key)
        if (list == null) {
            list = emptyList()
        }
        mView.showCountryList(list)
    }
}
