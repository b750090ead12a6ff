package event

/**
 * 靓号已买下：商店列表删掉 position 上的那一行
 */
class PrettyNumBuyEvent(val position: Int)
