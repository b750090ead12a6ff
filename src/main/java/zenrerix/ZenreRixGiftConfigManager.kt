/*
 * Holds a remotely loaded recharge-tier config plus, per recharge type, a running amount and a hit
 * counter in this singleton's mutable maps. Until requestConfig succeeds, config_map is null and
 * accumulateRecharge and tryShowMessage do nothing. accumulateRecharge feeds totals and counters
 * to notifyMatchedConfig, which toasts the last matching tier and resets the counter.
 * tryShowMessage checks only open-ended tiers and leaves counters alone.
 */
package zenrerix

import android.annotation.SuppressLint
import app.chat.safe.AccountManager
import app.config5.ConfigsDistributeHolder
import app.json.JsonUtils
import cn.lannenia.peanut.manager.zenrerix.bean.ZenreRixGiftConfigBean
import cn.lannenia.peanut.manager.recharge.bean.LargeRechargeConfigBean
import cn.lannenia.peanut.util.UiUtils
import network.api.HttpClient

object ZenreRixGiftConfigManager {

    private var zenreRixConfig: ZenreRixGiftConfigBean? = null
    private val amountByType = HashMap<String, Long>()
    private val countByType = HashMap<String, Long>()

    /**
     * @param addAmount   金额
     * @param rechargeAmount 充值点数
     */
    fun accumulateRecharge(type: String, rechargeAmount: Long, addAmount: Long) {
        // Nothing is tracked for overseas accounts or for types absent from config_map.
        if (zenreRixConfig?.config_map == null || AccountManager.isOverseas()) return
        if (zenreRixConfig?.config_map?.containsKey(type) != true) return
        // The first call for a type seeds the total with rechargeAmount plus addAmount; later
        // calls add only addAmount, e.g. (100, 20) gives 120, then (100, 30) gives 150.
        if (amountByType.containsKey(type)) {
            amountByType[type] = (amountByType[type] ?: 0L) + addAmount
        } else {
            amountByType[type] = rechargeAmount + addAmount
        }

        var showToastFlag = false

        zenreRixConfig?.config_map?.get(type)?.let { dataList ->
            val amount: Long = amountByType[type] ?: 0L

            // The counter rises once per call if the total strictly exceeds any tier's start.
            dataList.forEach { config ->
                if (amount > (config.start ?: 0L)) {
                    showToastFlag = true
                }
            }
            if (showToastFlag) {
                if (countByType.containsKey(type)) {
                    countByType[type] = (countByType[type] ?: 0L) + 1L
                } else {
                    countByType[type] = 1L
                }
            }
            val count: Long = countByType[type] ?: 0L
            notifyMatchedConfig(type, dataList, amount, count)
        }

    }

    /**
     * 满足充值条件的提示
     */
    fun notifyMatchedConfig(
        type: String,
        dataList: ArrayList<LargeRechargeConfigBean>,
        amount: Long,
        count: Long
    ) {
        // 后面满足条件的配置覆盖前面的
        var dataBean: LargeRechargeConfigBean? = null
        // Closed tiers need start <= amount <= end, count >= interval (default 1) and ban 0.
        // Open-ended ones (end null or -1) need amount >= start, that count and ban 1. E.g. start
        // 100, end 500, interval 2, ban 0: amount 300 toasts once count is 2.
        dataList.forEach { config ->
            if (amount in (config.start ?: 0L)..(config.end ?: 0L) &&
                (count >= (config.interval ?: 1L) && config.ban == 0)
            ) {
                dataBean = config
            }
            if (amount >= (config.start
                    ?: 0L) && (config.end
                    ?: -1L) == -1L && (count >= (config.interval
                    ?: 1L) && config.ban == 1)
            ) {
                dataBean = config
            }
        }
        dataBean?.let {
            UiUtils.showToast(dataBean!!.message)
            // 重置次数
            if (countByType.containsKey(type)) {
                countByType[type] = 0L
            }

        }

    }

    fun clearAmounts() {
        amountByType.clear()
    }

    /**
     * 网络请求拉取配置
     */
    @SuppressLint("CheckResult")
    fun requestConfig() {
        // Errors are ignored, so any earlier config stays in place.
        HttpClient.getInstance().post(ConfigsDistributeHolder.getZenreRixGiftConfig(), HashMap<String, Any>(), String::class.java).subscribe(
            { configJsonStr ->
                zenreRixConfig = JsonUtils.fromJson(configJsonStr, ZenreRixGiftConfigBean::class.java)
            },
            { _ ->
                // 失败时忽略
            }
        )
    }

    /**
     * @return true 满足充值条件
     */
    fun tryShowMessage(type: String, amount: Long): Boolean {
        // 不满足充值条件
        if (zenreRixConfig?.config_map == null || zenreRixConfig?.config_map?.containsKey(type) != true) return false
        // 充值档位列表
        val dataList = zenreRixConfig?.config_map?.get(type)
        // 累计的充值
        val newAmount = if (amount > 0 && !amountByType.containsKey(type)) amount else amountByType[type] ?: 0L
        // 是否满足充值条件的
        var matchedConfig = false
        // amount is used only when positive and no total exists; otherwise the stored total (or 0)
        // is checked, e.g. amount 50 with total 200 checks 200.
        dataList?.let {
            var dataBean: LargeRechargeConfigBean? = null
            dataList.forEach { config ->
                if (newAmount >= (config.start ?: 0L) && (config.end ?: -1L) == -1L && (config.ban == 1)) {
                    matchedConfig = true
                    dataBean = config
                }
            }
            dataBean?.let {
                UiUtils.showToast(dataBean!!.message)
            }
        }
        return matchedConfig
    }
}
