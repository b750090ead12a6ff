/*
 * Holds home recommend state as LiveData: room types, config, a loading flag and one recommend
 * bean per tab type. updateRecommend also times how long a tab shows offline data. The first
 * offline bean starts a timer for its tab. The next non-offline bean for that same tab turns the
 * start time into a duration and reports it.
 */
package recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendConfigV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RoomTypeV3Bean
import com.lannenia.base.BaseApplication
import app.util.JsonParams
import analytics2.AnalyticsReporter

class RecommendViewModel : ViewModel() {

    private val roomTypes = MutableLiveData<ArrayList<RoomTypeV3Bean>>()

    private val recommendsByTab = MutableLiveData<HashMap<String, RecommendV3Bean?>>()

    private val recommendConfig = MutableLiveData<RecommendConfigV3Bean>()

    /**
     * Holds a start timestamp while timing and the elapsed milliseconds after reporting; 0 means
     * timing never started.
     */
    private var offlineStartTime: Long = 0
    private var offlineTabType: String = ""

    /**
     * Sends offlineStartTime as the duration, so the value is only a duration once updateRecommend
     * has converted it; any exception is swallowed.
     */
    fun reportTabDuration(tab: String) {
        try {
            JsonParams().apply {
                put("result", "success")
                put("tab", tab)
                put("duration", offlineStartTime)
                val param = params.toString()
                AnalyticsReporter.reportViewWithExtra(BaseApplication.getApplication(), -100000, 30, param)
            }
        } catch (_: Exception) {

        }
    }


    private val loading = MutableLiveData<Boolean>()

    fun getRecommendConfig(): RecommendConfigV3Bean? = recommendConfig.value

    fun getRecommendConfigLiveData(): LiveData<RecommendConfigV3Bean> = recommendConfig

    fun getRecommendsLiveData(): MutableLiveData<HashMap<String, RecommendV3Bean?>> = recommendsByTab

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loading

    fun getRoomTypes(): ArrayList<RoomTypeV3Bean>? = roomTypes.value

    /**
     * Returns null when no map exists yet, when the tab has no entry, or when null was stored for
     * it.
     */
    fun getRecommend(tab: String?): RecommendV3Bean? = recommendsByTab.value?.get(tab)

    fun setRecommendConfig(recommendConfigV3Bean: RecommendConfigV3Bean) {
        recommendConfig.value = recommendConfigV3Bean
    }

    fun setRoomTypes(list: ArrayList<RoomTypeV3Bean>?) {
        roomTypes.value = list
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun updateRecommend(tabType: String, bean: RecommendV3Bean?) {
        // For example, an offline bean for tab "hot" at time 1000 sets offlineTabType to "hot" and
        // the start to 1000.
        if (null != bean && bean.isOfflineData && offlineStartTime == 0L && offlineTabType.isEmpty()) {
            offlineTabType = tabType
            offlineStartTime = System.currentTimeMillis()
        }
        // A non-offline "hot" bean at 4000 turns the start into 3000 and reports it. The start is
        // not reset to 0, so neither branch fires again for this ViewModel.
        if (null != bean && !bean.isOfflineData && offlineTabType.isNotEmpty() && offlineStartTime != 0L && offlineTabType == tabType) {
            offlineStartTime = System.currentTimeMillis() - offlineStartTime
            reportTabDuration(tabType)
            offlineTabType = ""
        }
        // Only creating the map goes through setValue; the put below changes the existing map in
        // place and does not notify observers by itself.
        if (recommendsByTab.value == null) {
            recommendsByTab.value = HashMap()
        }
        recommendsByTab.value?.put(tabType, bean)
    }

}
