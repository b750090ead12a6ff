/*
 * Collects key/value lines in one buffer, lining keys up into a column, and sends the whole text
 * to DELOG.log in a single call, then clears the buffer for reuse.
 */
package logging2

class LogBuilder(private val keyWidth: Int) {
    private val buffer = StringBuilder()
    private val padding = "                                                                                                    "

    fun appendEntry(key: String = "", value: String): LogBuilder {
        when {
            key.isEmpty() -> buffer.append("$value \n")
            // With keyWidth 50, the key "id" gets 48 spaces, so its " = " lands at column 50 like
            // every other short key.
            key.length < keyWidth ->
                buffer.append("$key${padding.subSequence(0, keyWidth - key.length)} = $value \n")
            else -> buffer.append("$key = $value \n")
        }
        return this
    }

    fun flushToLog(tag: String) {
        DELOG.log(tag, buffer.toString())
        buffer.clear()
    }

    companion object {
        fun create(keyWidth: Int = 50) = LogBuilder(keyWidth)
    }
}
