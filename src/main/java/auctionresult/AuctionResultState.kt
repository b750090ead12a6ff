/*
 * The outcome the auction result dialog is opened with.
 */
package auctionresult

/**
 * 拍卖结果弹窗的状态：拍卖成功、流拍、拍卖结束
 */
enum class AuctionResultState {
    /**
     * Only this state gets the deal hammer icon.
     */
    SUCCESS,
    FAILED,
    OVER
}
