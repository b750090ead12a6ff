/*
 * Groups stateless string helpers in one object: format checks against the pattern constants,
 * null-tolerant editing and case conversion, regex search, UTF-8 byte counting and truncation,
 * number and size formatting, padding, random values, masking and character statistics. Each
 * method that takes a nullable string returns false, 0, null, an empty string or an empty list for
 * null instead of dereferencing it. A few methods build on others: toCamelCase reuses capitalize,
 * every mask helper delegates to maskString, and truncateBytes reuses byteLength. The validators
 * compile their pattern constant on each call, and no state is kept between calls.
 */
package app.fileutil

import java.nio.ByteBuffer
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * 字符串处理工具类 - 提供手机可用的常用字符串操作
 */
object StringUtils {
    
    // ==================== 字符串验证类 ====================
    
    /**
     * 常用正则表达式模式
     */
    const val EMAIL_REGEX = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"  // 邮箱
    const val PHONE_REGEX = "^1[3-9]\\d{9}$"  // 中国手机号
    const val ID_CARD_REGEX = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"  // 身份证
    const val URL_REGEX = "^(https?|ftp)://[^\\s/$.?#].[^\\s]*$"  // URL
    const val IP_REGEX = "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"  // IP地址
    /**
     * This pattern has no anchors, so it matches a single character anywhere; removeChinese uses
     * it with replace, while containsChinese and analyzeStats test the same range on their own.
     */
    const val CHINESE_REGEX = "[\\u4e00-\\u9fa5]"  // 中文字符
    /**
     * These three patterns accept ASCII only, so full-width digits and accented letters fail.
     */
    const val DIGITS_REGEX = "^[0-9]+$"  // 纯数字
    const val LETTERS_REGEX = "^[a-zA-Z]+$"  // 纯字母
    const val ALPHANUMERIC_REGEX = "^[a-zA-Z0-9]+$"  // 字母和数字
    
    /**
     * 检查字符串是否为空（包括null）
     */
    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }
    
    /**
     * 检查字符串是否为空白（包括null和空格）
     */
    fun isBlank(str: String?): Boolean {
        // trim() strips whitespace at both ends, so "  \t" counts as blank even though isEmpty
        // reports it as non-empty.
        return str == null || str.trim().isEmpty()
    }
    
    /**
     * 检查字符串是否不为空
     */
    fun isNotEmpty(str: String?): Boolean {
        return !isEmpty(str)
    }
    
    /**
     * 检查字符串是否不为空白
     */
    fun isNotBlank(str: String?): Boolean {
        return !isBlank(str)
    }
    
    /**
     * 验证邮箱格式
     */
    fun isEmail(email: String?): Boolean {
        // A null or empty input never reaches the regex, and matches() needs the whole input to
        // fit the pattern, as the ^ and $ anchors also require.
        if (email.isNullOrEmpty()) return false
        return email.matches(Regex(EMAIL_REGEX))
    }
    
    /**
     * 验证手机号格式
     */
    fun isPhone(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) return false
        return phone.matches(Regex(PHONE_REGEX))
    }
    
    /**
     * 验证身份证号格式
     */
    fun isIdCard(idCard: String?): Boolean {
        if (idCard.isNullOrEmpty()) return false
        return idCard.matches(Regex(ID_CARD_REGEX))
    }
    
    /**
     * 验证URL格式
     */
    fun isUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return url.matches(Regex(URL_REGEX))
    }
    
    /**
     * 验证IP地址格式
     */
    fun isIpAddress(ip: String?): Boolean {
        if (ip.isNullOrEmpty()) return false
        return ip.matches(Regex(IP_REGEX))
    }
    
    /**
     * 验证是否只包含数字
     */
    fun isDigits(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        return str.matches(Regex(DIGITS_REGEX))
    }
    
    /**
     * 验证是否只包含字母
     */
    fun isLetters(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        return str.matches(Regex(LETTERS_REGEX))
    }
    
    /**
     * 验证是否只包含字母和数字
     */
    fun isAlphanumeric(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        return str.matches(Regex(ALPHANUMERIC_REGEX))
    }
    
    /**
     * 验证是否匹配正则表达式（需要用户提供正则表达式）
     */
    fun matchesRegex(str: String?, regex: String): Boolean {
        if (str == null) return false
        // Unlike findFirst, matches() requires the whole string to match, so "abc" against "b" is
        // false; an invalid pattern throws PatternSyntaxException when the Regex is built.
        return str.matches(Regex(regex))
    }
    
    // ==================== 字符串处理类 ====================
    
    /**
     * 去除字符串两端空白（trim别名）
     */
    fun trim(str: String?): String {
        return str?.trim() ?: ""
    }
    
    /**
     * 截取字符串（安全版本）
     */
    fun substringSafe(str: String?, startIndex: Int, length: Int): String {
        if (str == null) return ""
        // A negative start returns the whole input unchanged rather than clamping it, and a start
        // at or past the end gives an empty string.
        if (startIndex < 0) return str
        if (startIndex >= str.length) return ""
        // The end is clamped to the string length, e.g. "hello" with start 3 and length 10 gives
        // end 5 and returns "lo".
        val endIndex = minOf(startIndex + length, str.length)
        return str.substring(startIndex, endIndex)
    }
    
    /**
     * 反转字符串
     */
    fun reverse(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        return str.reversed()
    }
    
    /**
     * 首字母大写
     */
    fun capitalize(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        // The rest of the string is lowercased, so "hELLO" becomes "Hello"; decapitalize, by
        // contrast, leaves the rest unchanged.
        return str.substring(0, 1).uppercase(Locale.ROOT) + str.substring(1).lowercase(Locale.ROOT)
    }
    
    /**
     * 统计子字符串的出现次数（匹配可重叠）
     */
    fun countOccurrences(str: String?, substring: String?, ignoreCase: Boolean = false): Int {
        var count = 0
        // An empty target would match at every index, so it yields 0 instead.
        if (str != null && substring != null && substring.isNotEmpty()) {
            val text = if (ignoreCase) str.lowercase(Locale.ROOT) else str
            val target = if (ignoreCase) substring.lowercase(Locale.ROOT) else substring
            var startIndex = 0
            while (startIndex < text.length) {
                val index = text.indexOf(target, startIndex)
                if (index == -1) return count
                // The search advances by one rather than by the target length, which lets matches
                // overlap: "aaaa" with "aa" finds positions 0, 1 and 2 and returns 3.
                count++
                startIndex = index + 1
            }
        }
        return count
    }
    
    /**
     * 连接字符串列表（joinToString别名）
     */
    fun joinList(items: List<String>?, delimiter: String = ""): String {
        // A null list gives "" just as an empty list does.
        return items?.joinToString(delimiter) ?: ""
    }
    
    /**
     * 连接字符串数组（joinToString别名）
     */
    fun joinArray(items: Array<String>?, delimiter: String = ""): String {
        return items?.joinToString(delimiter) ?: ""
    }
    
    /**
     * 检查字符串是否包含指定子字符串（可选忽略大小写）
     */
    fun contains(str: String?, substring: String?, ignoreCase: Boolean = false): Boolean {
        if (str == null || substring == null) return false
        return if (ignoreCase) {
            // Both sides are lowercased with Locale.ROOT, so the result does not depend on the
            // device locale; startsWith and endsWith do the same.
            str.lowercase(Locale.ROOT).contains(substring.lowercase(Locale.ROOT))
        } else {
            str.contains(substring)
        }
    }
    
    /**
     * 检查字符串是否以指定前缀开头
     */
    fun startsWith(str: String?, prefix: String?, ignoreCase: Boolean = false): Boolean {
        if (str == null || prefix == null) return false
        return if (ignoreCase) {
            str.lowercase(Locale.ROOT).startsWith(prefix.lowercase(Locale.ROOT))
        } else {
            str.startsWith(prefix)
        }
    }
    
    /**
     * 检查字符串是否以指定后缀结尾
     */
    fun endsWith(str: String?, suffix: String?, ignoreCase: Boolean = false): Boolean {
        if (str == null || suffix == null) return false
        return if (ignoreCase) {
            str.lowercase(Locale.ROOT).endsWith(suffix.lowercase(Locale.ROOT))
        } else {
            str.endsWith(suffix)
        }
    }
    
    // ==================== 字符串处理（正则表达式）====================
    
    /**
     * 查找字符串中第一个匹配的正则表达式模式
     * @return 匹配的字符串，如果没有找到则返回null
     */
    fun findFirst(input: String?, regex: String): String? {
        if (input == null) return null
        // find returns the leftmost match or null, so an input with no match and a null input both
        // give null.
        val matchResult = Regex(regex).find(input)
        return matchResult?.value
    }
    
    /**
     * 查找字符串中所有匹配的正则表达式模式
     * @return 所有匹配的字符串列表
     */
    fun findAll(input: String?, regex: String): List<String> {
        if (input == null) return emptyList()
        return Regex(regex).findAll(input).map { it.value }.toList()
    }
    
    /**
     * 移除字符串中的HTML标签
     */
    fun stripHtmlTags(html: String?): String {
        if (html == null) return ""
        // This removes every span from a '<' to the next '>', whether or not it forms a tag; a '<'
        // with no later '>' is kept.
        val regex = "<[^>]*>".toRegex()
        return html.replace(regex, "")
    }
    
    /**
     * 转换为下划线命名（snake_case）
     * 例如：HelloWorld -> hello_world
     * 使用正则表达式实现驼峰命名转换
     */
    fun toSnakeCase(camelCase: String?): String {
        if (camelCase.isNullOrEmpty()) return ""
        // 使用正则表达式在大写字母前添加下划线，然后转小写
        val regex = "([a-z])([A-Z])".toRegex()
        // Only a lowercase letter followed by an uppercase one gets an underscore, so "HelloWorld"
        // becomes "Hello_World" and then "hello_world", while a run of capitals such as
        // "HTTPServer" becomes "httpserver".
        return camelCase.replace(regex, "$1_$2").lowercase(Locale.ROOT)
    }
    
    /**
     * 转换为驼峰命名（camelCase）
     * 例如：hello_world -> helloWorld
     */
    fun toCamelCase(snakeCase: String?): String {
        if (snakeCase.isNullOrEmpty()) return ""
        val parts = snakeCase.split("_")
        if (parts.isEmpty()) return ""
        val builder = StringBuilder(parts[0].lowercase(Locale.ROOT))
        for (i in 1 until parts.size) {
            // capitalize lowercases the rest of each part, so "hello_WORLD" gives "helloWorld";
            // the empty parts left by "__" add nothing.
            builder.append(capitalize(parts[i]))
        }
        return builder.toString()
    }
    
    /**
     * 按分隔符分割字符串
     */
    fun split(str: String?, delimiter: String, limit: Int = 0): List<String> {
        if (str == null) {
            return emptyList()
        }
        // Kotlin's split rejects a negative limit, so zero or a negative value falls through to
        // the unlimited split.
        return if (limit > 0) {
            str.split(delimiter, limit = limit)
        } else {
            str.split(delimiter)
        }
    }
    
    // ==================== 字符串处理（字节与替换）====================
    
    /**
     * 计算字符串的UTF-8字节长度
     */
    fun byteLength(str: String?): Int {
        if (str == null) return 0
        // This counts encoded bytes, not chars: "a中" is 2 chars but 4 bytes.
        return str.toByteArray(Charsets.UTF_8).size
    }
    
    /**
     * 按UTF-8字节长度截取字符串（确保不会截断多字节字符）
     */
    fun truncateBytes(str: String?, maxBytes: Int): String {
        if (str == null) return ""
        val byteLength = byteLength(str)
        if (byteLength <= maxBytes) return str
        
        // 转换为字节数组
        val bytes = str.toByteArray(Charsets.UTF_8)
        
        // 截取指定长度的字节
        val truncatedBytes = bytes.sliceArray(0 until maxBytes)
        
        // 尝试严格解码，如果失败则返回安全截取的字符串
        return try {
            // newDecoder() reports malformed input by throwing instead of substituting, so a slice
            // that cuts a multi-byte character fails here.
            Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(truncatedBytes)).toString()
        } catch (e: Exception) {
            // 如果解码失败，逐字节减少直到成功
            var safeByteCount = maxBytes - 1
            // Each pass drops one more trailing byte until the prefix decodes. For "a中" with
            // maxBytes 2, the slice holds "a" plus the first of 中's three bytes, so decoding
            // fails; the retry with 1 byte returns "a".
            while (safeByteCount > 0) {
                try {
                    val safeBytes = bytes.sliceArray(0 until safeByteCount)
                    return Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(safeBytes)).toString()
                } catch (e: Exception) {
                    safeByteCount--
                }
            }
            ""
        }
    }
    
    /**
     * 移除所有空白字符
     */
    fun removeWhitespace(str: String?): String {
        if (str == null) return ""
        // Regex \s matches ASCII whitespace only, so characters that Kotlin's trim() treats as
        // whitespace, such as a no-break space, remain.
        return str.replace("\\s+".toRegex(), "")
    }
    
    /**
     * 移除所有特殊字符（保留字母、数字，可选保留空白字符）
     */
    fun removeSpecialChars(str: String?, keepSpaces: Boolean = true): String {
        if (str == null) return ""
        // Letters and digits here are ASCII only, so Chinese characters and accented letters are
        // removed along with punctuation.
        val pattern = if (keepSpaces) "[^a-zA-Z0-9\\s]" else "[^a-zA-Z0-9]"
        return str.replace(pattern.toRegex(), "")
    }
    
    /**
     * 替换所有匹配的文本
     */
    fun replaceAllText(str: String?, oldText: String?, newText: String?, ignoreCase: Boolean = false): String {
        if (str == null || oldText == null || newText == null) return str ?: ""
        return if (ignoreCase) {
            // oldText and newText are escaped, so both are taken literally, as in the String.replace branch.
            Regex(Regex.escape(oldText), RegexOption.IGNORE_CASE).replace(str, Regex.escapeReplacement(newText))
        } else {
            // String.replace treats both arguments literally; an empty oldText inserts newText
            // before and after every character.
            str.replace(oldText, newText)
        }
    }
    
    /**
     * 替换第一个匹配的文本
     */
    fun replaceFirstText(str: String?, oldText: String?, newText: String?, ignoreCase: Boolean = false): String {
        if (str == null || oldText == null || newText == null) return str ?: ""
        return if (ignoreCase) {
            // Only the leftmost case-insensitive match is replaced, and escaping keeps both texts
            // literal as in replaceAllText.
            Regex(Regex.escape(oldText), RegexOption.IGNORE_CASE).replaceFirst(str, Regex.escapeReplacement(newText))
        } else {
            str.replaceFirst(oldText, newText)
        }
    }
    
    /**
     * 重复字符串（repeat别名）
     */
    fun repeat(str: String?, count: Int): String {
        return if (str == null || count <= 0) "" else str.repeat(count)
    }
    
    /**
     * 判断字符串是否包含中文（正则表达式）
     */
    fun containsChinese(str: String?): Boolean {
        // DOT_MATCHES_ALL lets the surrounding .* cross line breaks, so a Chinese character on any
        // line of a multi-line string is found.
        if (str.isNullOrEmpty()) return false
        // 使用正则表达式检查是否包含中文字符
        return str.matches(Regex(".*[\\u4e00-\\u9fa5].*", RegexOption.DOT_MATCHES_ALL))
    }
    
    /**
     * 格式化数字为千分位格式（如：1234567 -> 1,234,567）
     */
    fun formatInt(value: Int): String {
        // The grouping separator comes from the default locale, so output can differ between
        // devices, e.g. 1234567 gives "1,234,567" in an English locale.
        return String.format("%,d", value)
    }
    
    /**
     * 格式化长整型数字为千分位格式
     */
    fun formatLong(value: Long): String {
        return String.format("%,d", value)
    }
    
    /**
     * 格式化小数为千分位格式（保留指定小数位数）
     */
    fun formatDecimal(value: Double, decimalPlaces: Int = 2): String {
        // decimalPlaces is spliced into the pattern, so 2 builds "%,.2f" and 1234.567 gives
        // "1,234.57"; the formatter does the rounding.
        val format = "%,.${decimalPlaces}f"
        return String.format(format, value)
    }
    
    /**
     * 格式化文件大小（自动选择B、KB、MB、GB、TB单位）
     */
    fun formatFileSize(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var size = bytes.toDouble()
        var unitIndex = 0
        
        // The loop divides by 1024 until the value drops below 1024 or the unit reaches TB: 1536
        // gives 1.5 and "1.50 KB", and larger values stay in TB. Negative sizes never enter the
        // loop and are shown in B.
        while (size >= 1024 && unitIndex < units.size - 1) {
            size /= 1024
            unitIndex++
        }
        
        return String.format("%.2f %s", size, units[unitIndex])
    }
    
    /**
     * 在左侧填充字符串（padStart别名）
     */
    fun padStart(str: String?, length: Int, padChar: Char = ' '): String {
        // A null input becomes pure padding of the requested length; padEnd and padCenter do the
        // same.
        if (str == null) return padChar.toString().repeat(length)
        if (str.length >= length) return str
        return padChar.toString().repeat(length - str.length) + str
    }
    
    /**
     * 在右侧填充字符串（padEnd别名）
     */
    fun padEnd(str: String?, length: Int, padChar: Char = ' '): String {
        if (str == null) return padChar.toString().repeat(length)
        if (str.length >= length) return str
        return str + padChar.toString().repeat(length - str.length)
    }
    
    /**
     * 居中填充字符串
     */
    fun padCenter(str: String?, length: Int, padChar: Char = ' '): String {
        if (str == null) return padChar.toString().repeat(length)
        if (str.length >= length) return str
        val totalPadding = length - str.length
        // Odd padding puts the extra character on the right: "ab" padded to length 5 gets 1
        // character on the left and 2 on the right.
        val leftPadding = totalPadding / 2
        val rightPadding = totalPadding - leftPadding
        return padChar.toString().repeat(leftPadding) + str + padChar.toString().repeat(rightPadding)
    }
    
    // ==================== 字符串工具类 ====================
    
    /**
     * 安全获取字符串长度（避免NPE）
     */
    fun safeLength(str: String?): Int {
        return str?.length ?: 0
    }
    
    /**
     * 生成随机字符串
     */
    fun randomString(
        length: Int,
        includeNumbers: Boolean = true,
        includeLetters: Boolean = true,
        includeSpecialChars: Boolean = false
    ): String {
        val chars = StringBuilder()
        if (includeNumbers) chars.append("0123456789")
        if (includeLetters) {
            chars.append("abcdefghijklmnopqrstuvwxyz")
            chars.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        }
        if (includeSpecialChars) chars.append("!@#$%^&*()_+-=[]{}|;:,.<>?")
        
        // With every flag false there is no character pool, and nextInt(0) would throw, so an
        // empty string is returned.
        if (chars.isEmpty()) return ""
        
        val random = Random()
        // Each position draws independently from the pool; a length of zero or below gives an
        // empty range and so an empty string.
        return (1..length).map {
            chars[random.nextInt(chars.length)]
        }.joinToString("")
    }
    
    /**
     * 生成UUID
     */
    fun randomUuid(withoutHyphens: Boolean = false): String {
        // randomUUID() gives a random version 4 UUID; removing the hyphens leaves 32 hex digits.
        val uuid = UUID.randomUUID().toString()
        return if (withoutHyphens) uuid.replace("-", "") else uuid
    }
    
    /**
     * 手机号脱敏（保留前3位和后4位）
     */
    fun maskPhone(phone: String?): String {
        return maskString(phone, 3, 4, '*')
    }
    
    /**
     * 身份证号脱敏（保留前4位和后4位）
     */
    fun maskIdCard(idCard: String?): String {
        return maskString(idCard, 4, 4, '*')
    }
    
    /**
     * 通用字符串脱敏函数
     */
    fun maskString(str: String?, prefixLength: Int = 3, suffixLength: Int = 4, maskChar: Char = '*'): String {
        if (str.isNullOrEmpty()) return ""
        // An input too short to hide anything comes back unmasked: with the defaults a 7-char
        // string is returned as is, while "abcdefghijk" (11 chars) becomes "abc****hijk".
        if (str.length <= prefixLength + suffixLength) return str
        
        val prefix = str.substring(0, prefixLength)
        val suffix = str.substring(str.length - suffixLength)
        val middleLength = str.length - prefixLength - suffixLength
        
        return prefix + maskChar.toString().repeat(middleLength) + suffix
    }
    
    /**
     * 邮箱脱敏（保留用户名首尾字符和@后面的部分）
     */
    fun maskEmail(email: String?): String {
        // A null, empty or @-less input is returned as is, with null turned into "".
        if (email.isNullOrEmpty() || !email.contains("@")) return email ?: ""
        val parts = email.split("@")
        // More than one '@' gives more than two parts, and the input is then returned unchanged.
        if (parts.size != 2) return email
        val username = parts[0]
        val domain = parts[1]
        val maskedUsername = if (username.length <= 2) {
            username
        } else {
            username.substring(0, 1) + "*".repeat(username.length - 2) + username.substring(username.length - 1)
        }
        return "$maskedUsername@$domain"
    }
    
    /**
     * 中间脱敏（保留前后各4位）
     */
    fun maskCenter(str: String?): String {
        return maskString(str, 4, 4, '*')
    }
    
    // ==================== 字符串统计分析类 ====================
    
    /**
     * 统计字符串信息
     */
    data class StringStats(
        val length: Int,
        val charCount: Int,
        val digitCount: Int,
        val letterCount: Int,
        val spaceCount: Int,
        val chineseCount: Int,
        val specialCharCount: Int,
        val wordCount: Int
    )
    
    /**
     * 分析字符串统计信息
     */
    fun analyzeStats(str: String?): StringStats {
        if (str.isNullOrEmpty()) {
            return StringStats(
                length = 0,
                charCount = 0,
                digitCount = 0,
                letterCount = 0,
                spaceCount = 0,
                chineseCount = 0,
                specialCharCount = 0,
                wordCount = 0
            )
        }
        
        var charCount = 0
        var digitCount = 0
        var letterCount = 0
        var spaceCount = 0
        var chineseCount = 0
        var specialCharCount = 0
        
        for (char in str) {
            charCount++
            when {
                char.isDigit() -> digitCount++
                char.isLetter() -> {
                    // Only letters in U+4E00..U+9FA5 count as Chinese, and other letters,
                    // including non-Latin ones, go to letterCount. The checks run per UTF-16 char,
                    // so a supplementary character is two surrogate chars and lands in
                    // specialCharCount twice.
                    if (char in '\u4E00'..'\u9FA5') {
                        chineseCount++
                    } else {
                        letterCount++
                    }
                }
                char.isWhitespace() -> spaceCount++
                else -> specialCharCount++
            }
        }
        
        // 计算单词数（按空格分割）
        val words = str.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
        
        /**
         * charCount always equals length, since the loop visits every char. wordCount comes from
         * splitting on whitespace runs, so text without spaces, such as "中文", counts as one word.
         */
        return StringStats(
            length = str.length,
            charCount = charCount,
            digitCount = digitCount,
            letterCount = letterCount,
            spaceCount = spaceCount,
            chineseCount = chineseCount,
            specialCharCount = specialCharCount,
            wordCount = words.size
        )
    }
    
    /**
     * 处理结果
     */
    data class StringProcessResult(
        val success: Boolean,
        val result: String,
        val message: String = ""
    )
    
    /**
     * 首字母小写
     */
    fun decapitalize(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        return str.substring(0, 1).lowercase(Locale.ROOT) + str.substring(1)
    }
    
    /**
     * HTML转义
     */
    fun escapeHtml(text: String?): String {
        if (text == null) return ""
        // "&" must be replaced first; otherwise the "&" in the entities added below would be
        // escaped again ("<" would become "&amp;lt;").
        return text
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }
    
    /**
     * HTML反转义
     */
    fun unescapeHtml(text: String?): String {
        if (text == null) return ""
        // &amp; is decoded last, so "&amp;lt;" becomes the literal "&lt;" rather than "<"; this
        // reverses escapeHtml's order.
        return text
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&amp;", "&")
    }
    
    /**
     * 移除中文字符
     */
    fun removeChinese(str: String?): String {
        if (str == null) return ""
        return str.replace(CHINESE_REGEX.toRegex(), "")
    }
    
    /**
     * 移除字母
     */
    fun removeLetters(str: String?): String {
        if (str == null) return ""
        return str.replace("[a-zA-Z]".toRegex(), "")
    }
    
    /**
     * 移除数字
     */
    fun removeDigits(str: String?): String {
        if (str == null) return ""
        return str.replace("\\d".toRegex(), "")
    }
    
    /**
     * 去除字符串开头空白
     */
    fun trimStart(str: String?): String {
        if (str == null) return ""
        // Regex \s covers ASCII whitespace only, so this can keep leading characters that trim()
        // would remove.
        return str.replace("^\\s+".toRegex(), "")
    }
    
    /**
     * 去除字符串末尾空白
     */
    fun trimEnd(str: String?): String {
        if (str == null) return ""
        // Trailing whitespace is matched with the same ASCII-only \s as trimStart.
        return str.replace("\\s+$".toRegex(), "")
    }
}
