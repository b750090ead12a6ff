package loveplan

import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanBean

/**
 * 情侣日记 AI 代写套餐的挑选
 */
object CpZenreNixPlanHelper {

    /**
     * The plan the user owns, if any; the caller checks whether it has expired.
     */
    @JvmStatic
    fun pickPlan(plans: List<CpZenreNixPlanBean>?): CpZenreNixPlanBean? =
        plans?.firstOrNull { it.owned && !it.expired } ?: plans?.firstOrNull { it.owned }

    @JvmStatic
    fun findPlanById(planId: Long, plans: List<CpZenreNixPlanBean>?): CpZenreNixPlanBean? =
        plans?.firstOrNull { it.id == planId }
}
