/*
 * Turns a gift wall bean into observable gift lists for a UI. refreshWall stores the wall, merges
 * cached gift definitions with the wall's gifts through GiftHelper, and hands the result to
 * classifyGifts, which splits gifts into received/unreceived and sent/unsent pairs and publishes
 * every list. The received and sent lists pass through filterByLevel, which reads level configs
 * from the stored wall, so the wall must be set before classifying for thresholds to apply. Every
 * update goes through LiveData.value, so these methods belong on the main thread.
 */
package app.gift.wall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gift2.GiftManager
import app.profile.GiftHelper
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.PrinoLiaBean

/**
 * Holds gift wall data and provides classified gift lists.
 */
class PrinoLiaViewModel : ViewModel() {

    private var _wall = MutableLiveData<PrinoLiaBean?>()
    private var _allGifts = MutableLiveData<ArrayList<GiftItemBean>>()
    private val _receivedGifts = MutableLiveData<ArrayList<GiftItemBean>>()
    private val _sentGifts = MutableLiveData<ArrayList<GiftItemBean>>()
    private val _unreceivedGifts = MutableLiveData<ArrayList<GiftItemBean>>()
    private val _unsentGifts = MutableLiveData<ArrayList<GiftItemBean>>()

    val allGifts: LiveData<ArrayList<GiftItemBean>> get() = _allGifts
    val wall: LiveData<PrinoLiaBean?> get() = _wall
    val sentGifts: LiveData<ArrayList<GiftItemBean>> get() = _sentGifts
    val unsentGifts: LiveData<ArrayList<GiftItemBean>> get() = _unsentGifts
    val receivedGifts: LiveData<ArrayList<GiftItemBean>> get() = _receivedGifts
    val unreceivedGifts: LiveData<ArrayList<GiftItemBean>> get() = _unreceivedGifts

    /**
     * Null input leaves every published list unchanged. A count of zero or less puts a gift in the
     * unreceived or unsent list, so each gift lands in exactly one list of each pair and always in
     * allGifts.
     */
    fun classifyGifts(gifts: ArrayList<GiftItemBean>?) {
        if (gifts == null) return

        val allGifts = ArrayList<GiftItemBean>()
        val receivedGifts = ArrayList<GiftItemBean>()
        val unreceivedGifts = ArrayList<GiftItemBean>()
        val sentGifts = ArrayList<GiftItemBean>()
        val unsentGifts = ArrayList<GiftItemBean>()

        gifts.forEach {
            if (it.receive_gift_num > 0) {
                receivedGifts.add(it)
            } else {
                unreceivedGifts.add(it)
            }

            if (it.send_gift_num > 0) {
                sentGifts.add(it)
            } else {
                unsentGifts.add(it)
            }
            allGifts.add(it)
        }

        // Because sortBy and filterByLevel's sorts are stable, reversing first makes gifts with
        // equal originPrice keep reverse input order, and it also decides which level
        // filterByLevel meets first. The unreceived and unsent lists end up cheapest first.
        receivedGifts.reverse()
        sentGifts.reverse()
        unreceivedGifts.reverse()
        unsentGifts.reverse()
        if (unreceivedGifts.size > 1) unreceivedGifts.sortBy { it.originPrice }
        if (unsentGifts.size > 1) unsentGifts.sortBy { it.originPrice }

        _receivedGifts.value = filterByLevel(receivedGifts)
        _unreceivedGifts.value = unreceivedGifts
        _sentGifts.value = filterByLevel(sentGifts, false)
        _unsentGifts.value = unsentGifts
        _allGifts.value = allGifts
    }

    fun refreshWall(wall: PrinoLiaBean?) {
        _wall.value = wall
        val items = GiftHelper.buildGiftItems(GiftManager.getCachedBean()?.gifts, wall?.gifts)
        classifyGifts(items)
    }

    /**
     * Only num == 1 appends the gift, and any other count just re-sorts the existing list by
     * price, highest first, replacing the level order from filterByLevel. Nothing happens before a
     * received list has been published, and reassigning the same list instance is what notifies
     * observers.
     */
    fun addGiftToReceived(giftItemBean: GiftItemBean, num: Int) {
        _receivedGifts.value?.run {
            if (num == 1) {
                add(giftItemBean)
            }
            if (size > 1) sortByDescending { it.price }
            _receivedGifts.value = this
        }
    }

    /**
     * Orders gifts level by level, putting gifts that reach the level's required count first.
     */
    fun filterByLevel(gifts: ArrayList<GiftItemBean>, isReceive: Boolean = true): ArrayList<GiftItemBean> {
        val result = ArrayList<GiftItemBean>()

        // Group by level
        val levelMap = LinkedHashMap<String, ArrayList<GiftItemBean>>()
        // LinkedHashMap keeps levels in the order each first appears in the input, so the output's
        // level order follows the input.
        for (gift in gifts) {
            val level = gift.level
            levelMap.getOrPut(level) { ArrayList() }.add(gift)
        }

        for ((_, sameLevelGifts) in levelMap) {
            if (sameLevelGifts.size > 1) {
                sameLevelGifts.sortByDescending { it.originPrice }
            }

            // Split into completed and uncompleted by level config
            val completed = ArrayList<GiftItemBean>()
            val uncompleted = ArrayList<GiftItemBean>()

            for (gift in sameLevelGifts) {
                // The first config whose level matches is used, and a missing wall or config gives
                // a threshold of 0, so every gift of that level counts as completed.
                val config = _wall.value?.gift_level_configs?.firstOrNull { it.level == gift.level }
                val userCount = if (isReceive) gift.receive_gift_num else gift.send_gift_num
                if (userCount >= (config?.level_num ?: 0)) {
                    completed.add(gift)
                } else {
                    uncompleted.add(gift)
                }
            }

            // Within each level, completed gifts come before uncompleted ones. Example: with a
            // threshold of 2, gift A (count 5, originPrice 10) precedes gift B (count 1,
            // originPrice 20) even though B costs more.
            if (completed.isNotEmpty()) {
                result.addAll(completed)
            }

            if (uncompleted.isNotEmpty()) {
                if (uncompleted.size > 1) {
                    uncompleted.sortByDescending { it.originPrice }
                }
                result.addAll(uncompleted)
            }
        }

        return result
    }
}
