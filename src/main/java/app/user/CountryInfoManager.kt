/*
 * Keeps one shared, volatile country list that the lookups and the filtered listing read.
 * ensureCountries fills the list in a fixed order: it keeps a valid list already held, then tries
 * the key-value cache, and finally calls requestCountries. requestCountries first runs
 * loadCountries, which uses the cache or starts a background read of the bundled asset, and then
 * asks the server. CountryListObserver later replaces the list with the server result. A list
 * counts as valid only when its countries are non-empty, and until one is held, findCountry and
 * getDefaultCountry return null.
 */
package app.user

import app.chat.safe.KeyValueManager
import app.json.JsonUtils
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.bean.CountryListBean
import network.api.GenericType
import network.api.HttpClient
import java.util.concurrent.Executors

object CountryInfoManager {

    private const val TAG = "CountryInfoManager";
    /**
     * Written from the executor thread and from CountryListObserver, and read by callers on other
     * threads, so a newly assigned list must be visible across threads.
     */
    @Volatile
    internal var countryList: CountryListBean? = null;
    private val executor = Executors.newSingleThreadExecutor();

    /**
     * 根据国家名字、ISO 编码或国家区号查找国家信息
     *
     * @param country 国家名字
     * @param isoCode 国家 ISO 编码
     * @param code 国家区号，如果传参 code = -1，则不按照区号查找
     */
    fun findCountry(country: String?, isoCode: String? = null, code: Long = -1): CountryInfoBean? {
        // The ISO code is tried first. If it is blank or finds no match, a code other than -1
        // decides alone. Only when code is -1 is the name compared.
        val countryInfoList = countryList?.countries ?: return null;
        if (countryInfoList.isEmpty()) return null;
        if (!isoCode.isNullOrBlank()) {
            countryInfoList.firstOrNull { it.iso_code == isoCode }?.let {
                return it
            }
        }

        // Once a code is given, the name is never consulted, even when no entry has that code:
        // isoCode unmatched with code 86 returns the first entry with code 86, or null.
        if (code != -1L) {
            return countryInfoList.firstOrNull { it.code == code };
        }
        return countryInfoList.firstOrNull { it.country == country };
    }

    fun getDefaultCountryCode(): Long? {
        return getDefaultCountry()?.code;
    }

    fun getDefaultCountry(): CountryInfoBean? {
        val listBean = countryList ?: return null;
        // The default comes only from the list's defaultIsoCode, so a blank value or one with no
        // matching entry yields null.
        val defaultIsoCode = listBean.defaultIsoCode
        if (!defaultIsoCode.isNullOrBlank()) {
            listBean.countries?.firstOrNull { it.iso_code == defaultIsoCode }?.let {
                return it
            }
        }
        return null;
    }

    /**
     * 获取国家列表
     */
    fun getCountryInfos(key: String?): List<CountryInfoBean>? {
        // ensureCountries may only start an asynchronous load, and filterCountries reads
        // countryList right after it, so an early call can return an empty list.
        if (!isValid(countryList)) {
            ensureCountries();
        }
        return filterCountries(countryList, key);
    }

    private fun filterCountries(
        listBean: CountryListBean?,
        key: String?
    ): List<CountryInfoBean> {
        val countries = listBean?.countries ?: return emptyList();
        // Exclusions depend on key. A null or empty exclusion list returns the held list itself,
        // unfiltered.
        val excluded = listBean.getExcludedCountryCodeList(key)
        if (excluded.isNullOrEmpty()) {
            return countries;
        }
        // Entries may be null, and a null entry is kept unless the exclusion list contains null.
        return countries.filter { !excluded.contains(it?.code) };
    }

    private fun requestCountries() {
        // Cache or asset data can fill the list while the request is pending. A valid server
        // response later overwrites it.
        loadCountries();
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext());
        HttpClient.getInstance()
            .get(
                "api/common/init/countries",
                params,
                GenericType(CountryListBean::class.java),
                CountryListObserver()
            );
    }

    fun ensureCountries(): CountryInfoManager {
        if (isValid(countryList)) {
            return this
        }
        val cachedBean = KeyValueManager.getCountryList();
        if (isValid(cachedBean)) {
            countryList = cachedBean
            return this
        }
        requestCountries()
        return this
    }

    internal fun isValid(bean: CountryListBean?): Boolean {
        return bean?.countries?.isNotEmpty() == true;
    }


    /**
     * 加载国家数据，如果本地缓存中有数据则从本地缓存中加载，否则在后台线程中从 assets 默认文件加载
     */
    fun loadCountries() {
        val cachedBean = KeyValueManager.getCountryList();
        if (isValid(cachedBean)) {
            countryList = cachedBean
            return;
        }
        if (isValid(countryList)) return;
        // The asset read runs on the single-thread executor, off the caller's thread, so queued
        // reads run one after another.
        executor.execute { restoreCachedCountries() }
    }

    @JvmStatic
    fun restoreCachedCountries() {
        if (isValid(countryList)) return;

        val defaultBean = readCountriesFromAssets()
        // The list is checked again after the read because a cache or server result may have
        // arrived meanwhile. Asset data never replaces a valid list.
        if (isValid(defaultBean) && !isValid(countryList)) {
            countryList = defaultBean
        }
    }


    private fun readCountriesFromAssets(): CountryListBean? {
        return try {
            MainApplication.getAppContext().assets.open("country_list.json").use { inputStream ->
                val data = inputStream.readBytes()
                val json = String(data, charset = Charsets.UTF_8)
                JsonUtils.fromJsonParameterized(json, CountryListBean::class.java)
            }
        } catch (e: Exception) {
            // Any failure to open, read or parse the asset yields null, which isValid treats as no
            // data.
            null
        }
    }

}
