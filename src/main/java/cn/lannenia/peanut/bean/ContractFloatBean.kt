/*
 * Parcelable holder for a contract floating banner's texts, background image and member uids;
 * every field defaults to empty, zero or null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractFloatBean(
    val income_bg: String? = "", //	背景图
    val income_content: String? = "", //	贡献内容
    val contract_name: String? = "", //	签约昵称
    val contract_user_name: String? = "", //	签约成员
    val income_user_name: String? = "", //	收益达人
    val contract_hide: Int? = 0, //	0：显示，1：隐藏
    val contract_uids: ArrayList<Long>? = null, //	签约uids
) : Parcelable
