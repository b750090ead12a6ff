package cn.lannenia.peanut.bean

/**
 * @Description: 认证结果实体类
 */
data class FaceVerifyResultBean(val id_card: String? = "",//身份证号
                                val name: String? = "")//姓名
