package cn.lannenia.peanut.bean.cp

/**
 * 邀请状态的列表
 */
data class IMCpInviteStatus(var content: List<IMCpInviteStatusBean>? = null)
