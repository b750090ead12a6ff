/*
 * Handles the server's country list response. A non-empty result becomes CountryInfoManager's
 * shared list and is saved to the key-value cache, while an error falls back to a valid cached
 * list.
 */
package app.user

import app.chat.safe.KeyValueManager
import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.bean.CountryListBean
import net.gardanex.ApiException

internal class CountryListObserver : NetErrorSubscriber<CountryListBean>() {
    override fun onNext(data: CountryListBean) {
        // An empty response changes neither the held list nor the cache.
        if (CountryInfoManager.isValid(data)) {
            CountryInfoManager.countryList = data
            KeyValueManager.saveCountryList(data)
        }
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        //如果本地有缓存，提前取出来用
        val cachedBean = KeyValueManager.getCountryList()
        if (CountryInfoManager.isValid(cachedBean)) {
            CountryInfoManager.countryList = cachedBean
        }
    }
}
