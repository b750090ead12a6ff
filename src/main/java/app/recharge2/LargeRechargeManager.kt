/*
 * Decides whether a recharge amount should trigger a large-recharge prompt, and shows that prompt.
 * fetchConfig loads the remote rules into config. Callers store the current amount for a type,
 * pass a rule list and the type to selectBean, and on a true result call showRechargeDialog. This
 * singleton keeps all the state: both amounts, the throttle counter, and config, whose week list
 * shrinks as rules are removed. resetCounters keeps config.
 */
package app.recharge2

import android.annotation.SuppressLint
import android.content.Context
import analytics2.AnalyticsReporter
import app.config5.ConfigsDistributeHolder
import app.json.JsonUtils
import app.net.SignParams
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.manager.recharge.bean.LargeRechargeConfigBean
import cn.lannenia.peanut.manager.recharge.bean.LargeRechargeConfigResBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import network.api.GenericType
import network.api.HttpClient

object LargeRechargeManager {

    /** type 为 0 时用于区间匹配的金额 */
    private var firstTypeAmount = 0L
    /** type 为 1 时用于区间匹配的金额 */
    private var secondTypeAmount = 0L
    /** type 为 1 且命中 ban=0 配置的次数，用于按 interval 节流 */
    private var displayCount = 0L
    /** 远端下发的配置（含 week 列表） */
    var config = LargeRechargeConfigResBean()
        private set

    /** 拉取配置接口，解析后缓存至内存 */
    @SuppressLint("CheckResult")
    fun fetchConfig() {
        HttpClient.getInstance().get(
            ConfigsDistributeHolder.getNewRechargePreventingAddiction(),
            HashMap<String, Any>(),
            String::class.java
        ).subscribe({
            // Only a successful response is parsed, and the empty error callback leaves the
            // previous config in place.
            parseConfig(it)
        }, {})
    }

    /** 解析配置 json 并存入缓存，结果为空时使用默认配置 */
    private fun parseConfig(configJsonStr: String) {
        config = JsonUtils.fromJsonParameterized(configJsonStr, LargeRechargeConfigResBean::class.java)
            ?: LargeRechargeConfigResBean()
    }

    /** 重置累计数据 */
    fun resetCounters() {
        firstTypeAmount = 0L
        displayCount = 0L
        secondTypeAmount = 0L
    }

    /**
     * This replaces the stored amount instead of adding to it, so the caller passes the full
     * amount to be matched.
     */
    fun updateFirstTypeAmount(amount: Long) {
        firstTypeAmount = amount
    }

    fun updateSecondTypeAmount(amount: Long) {
        secondTypeAmount = amount
    }

    /**
     * 配置匹配与连续触发检测
     *
     * 结构性检测：金额 >= bean.start 且 (end == -1 或 金额 < end)
     * 连续触发检测：type 为 1 时 displayCount % (interval + 1) == 0，type 为 0 直接触发
     */
    fun selectBean(list: ArrayList<LargeRechargeConfigBean>?, type: Int): Pair<Boolean, LargeRechargeConfigBean?> {
        if (list.isNullOrEmpty()) {
            return Pair(false, null)
        }
        val isFirstRecharge = type == 0
        // Any type other than 0 uses the second amount and the throttled path.
        val amount = if (isFirstRecharge) firstTypeAmount else secondTypeAmount
        // 取第一个包含当前金额的区间
        var bean: LargeRechargeConfigBean? = null
        for (current in list) {
            // A null start becomes 0. A null end also becomes 0, so that range matches only
            // negative amounts, while an end of -1 leaves the range open upward.
            val start = current.start ?: 0L
            val end = current.end ?: 0L
            // List order decides overlaps: with ranges 0 to -1 and 100 to 500, an amount of 200
            // matches the first range.
            if (amount >= start && (end == -1L || amount < end)) {
                bean = current
                break
            }
        }

        if (bean == null) {
            // 未匹配到任何区间
            return Pair(false, null)
        }

        // 区间匹配成功
        return when (bean.ban) {
            // A ban-1 rule triggers on every match and is never removed by removeBannedBean.
            1 -> {
                Pair(true, bean)
            }
            0 -> {
                // 提示逻辑：走连续触发检测
                if (isFirstRecharge) {
                    // type 为 0：直接触发，不节流
                    Pair(true, bean)
                } else {
                    // type 为 1：按 interval 节流
                    displayCount++
                    val intervalValue = (bean.interval ?: 0L) + 1
                    // For example, interval 2 gives a divisor of 3, so counts 1 and 2 return false
                    // and count 3 triggers. A null or 0 interval triggers every time. The count
                    // keeps growing until resetCounters.
                    val shouldTrigger = displayCount % intervalValue == 0L
                    if (shouldTrigger) {
                        Pair(true, bean)
                    } else {
                        Pair(false, null)
                    }
                }
            }
            else -> Pair(false, null)
        }
    }

    /** ban 为 0 时从 week 列表中移除该配置 */
    fun removeBannedBean(bean: LargeRechargeConfigBean?) {
        if (bean == null) return
        if (bean.ban != 0) return
        // Once the rule is removed from the shared week list, it can no longer match in later
        // selectBean calls given that list. A null week list is skipped.
        config.week?.remove(bean)
    }

    /**
     * 展示充值提示弹窗
     */
    fun showRechargeDialog(context: Context, type: Int, bean: LargeRechargeConfigBean?) {
        val dialog: BaseDialog = CommonDialog(context)
        dialog.titleStyle.text = UiUtils.getString(R.string.hint)
        // The placeholder takes the amount for the given type. A null bean or message leaves the
        // dialog text null.
        val msg = bean?.message?.replace("{diamond}",
            (if (type == 0) firstTypeAmount else secondTypeAmount).toString())
        dialog.messageStyle.text = msg
        dialog.positiveText = UiUtils.getString(R.string.txt_i_know)
        dialog.showNegative = false
        dialog.show()

        // Only type 1 removes the rule, and it does so after the dialog is shown, so type 0 rules
        // stay in the list.
        if (type == 1) {
            removeBannedBean(bean)
        }

        reportRiskTrigger(bean?.code)

        // 埋点上报：本次触发事件
        try {
            val paramsBuilder = JsonParams()
            paramsBuilder.put("type", type)
            paramsBuilder.put("diamond", if (type == 0) firstTypeAmount else secondTypeAmount)
            // Exceptions from this report are swallowed, so they never affect the dialog that is
            // already shown.
            AnalyticsReporter.reportViewFull(context, -1000,
                    30, "", paramsBuilder.params.toString(), "", 0)
        } catch (e: Exception) {
        }
    }

    /**
     * 风控触发上报：向 api/auth/risk/strategy/triggers 发送风控策略码
     * 仅当 code 非空且非空白时才发起请求
     */
    @SuppressLint("CheckResult")
    fun reportRiskTrigger(code: String?) {
        if (code.isNullOrBlank()) return
        try {
            // Signed parameters are built from the application context. Any exception while
            // building or sending is dropped, and both callbacks ignore the result, so nothing is
            // retried.
            val params: Map<String, Any> = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
            val paramsBuilder = JsonParams()
            paramsBuilder.put("code", code)
            HttpClient.getInstance().post(
                "api/auth/risk/strategy/triggers",
                paramsBuilder.params.toString(),
                params,
                GenericType(Any::class.java)
            ).subscribe({
                // 无需处理结果
            }, {
                // 忽略失败
            })
        } catch (e: Exception) {
        }
    }
}
