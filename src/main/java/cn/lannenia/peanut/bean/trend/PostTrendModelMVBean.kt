package cn.lannenia.peanut.bean.trend

/**
 * 生成 MV 的结果：pay_type 是这次生成的付费方式
 */
class PostTrendModelMVBean(
    val pay_type: String? = ""
)
