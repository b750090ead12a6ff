/*
 * Holds a gift item together with an optional class reference.
 */
package gift

import cn.lannenia.peanut.bean.GiftItemBean

class GiftHolder(
            var giftItem: GiftItemBean,
            var clazz: Class<*>?
)
