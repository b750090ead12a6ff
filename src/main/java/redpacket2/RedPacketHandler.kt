package redpacket2

import cn.lannenia.peanut.bean.RedPackageResult

/**
 * 红包弹窗交给调用方的结果：type 为 0 时是查看领取结果，为 1 时是刚拆开的红包
 */
class RedPacketHandler(val type: Int, val result: RedPackageResult)
