package cn.lannenia.peanut.bean.guard

import androidx.annotation.DrawableRes

/** 房间守护特权
 *
 * @param privilegeName 特权名字
 * @param privilegeIcon 特权Icon
 * @param isSelect 是否选中
 * */

class GuardPrivilegeBean(val privilegeName: String, @DrawableRes val privilegeIcon: Int, var isSelect: Boolean)
