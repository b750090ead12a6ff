/*
 * Pairs a strategy type with its string arguments; CP_PK is one predefined type.
 */
package cn.lannenia.peanut.bean

data class RandomRedirectionBody(val strategy_args: String, val strategy_type: String) {
    companion object {
        const val TYPE_CP_PK = "CP_PK"
    }
}
