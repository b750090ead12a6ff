/*
 * Wraps a MatchingResultInfoBean in a mutable property that callers can replace.
 */
package match

import com.lannenia.work.bean.MatchingResultInfoBean

class MatchingResultHolder(bean: MatchingResultInfoBean) {

    var matchingResult : MatchingResultInfoBean = bean
}
