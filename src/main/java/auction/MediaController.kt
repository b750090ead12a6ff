/*
 * Picks, for each AuctionResultState, the code the result dialog reports and the drawable of its
 * title.
 */
package auction

import auctionresult.AuctionResultState
import cn.lannenia.peanut.R

/**
 * 拍卖结果弹窗按结果状态取的上报值与标题图标
 */
object MediaController {

    /** 上报的 result：成功 1、流拍 0（同竞拍弹窗的成功与失败），拍卖结束 2 */
    @JvmStatic
    fun getResultCode(state: AuctionResultState): Int = when (state) {
        // The when lists every state with no else, so a new state will not compile until it gets a
        // code here.
        AuctionResultState.SUCCESS -> 1
        AuctionResultState.FAILED -> 0
        AuctionResultState.OVER -> 2
    }

    /** 标题图标：成交的槌子，流拍与结束是落空的槌子 */
    @JvmStatic
    fun getResultIcon(state: AuctionResultState): Int =
        if (state == AuctionResultState.SUCCESS) R.drawable.icon_auction_hammer_deal else R.drawable.icon_auction_hammer_fail
}
