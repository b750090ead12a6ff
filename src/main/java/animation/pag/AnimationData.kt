/*
 * Holds one animation payload (type, raw bytes, optional file and a large-file flag). It overrides
 * equals and hashCode so that two instances with equal byte contents compare equal, which the
 * default array identity check would not do.
 */
package animation.pag

import java.io.File

/**
 * 动画数据类，用于统一PAG动画数据的传递
 * @param animationType 动画类型
 * @param data 动画数据字节数组，用于PAG动画
 * @param file 动画文件，用于大文件PAG动画
 * @param isLargeFile 是否为大文件
 */
data class AnimationData(
    val animationType: AnimationType,
    val data: ByteArray,
    val file: File? = null,
    val isLargeFile: Boolean = false
) {
    // 字节数组按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnimationData
        if (animationType != other.animationType) return false
        // contentEquals compares the bytes element by element, so two distinct arrays holding the
        // same bytes still match.
        if (!data.contentEquals(other.data)) return false
        if (file != other.file) return false
        return isLargeFile == other.isLargeFile
    }

    override fun hashCode(): Int {
        var result = animationType.hashCode()
        // contentHashCode keeps the hash consistent with the content-based equals, so equal byte
        // arrays give equal hashes in maps and sets.
        result = 31 * result + data.contentHashCode()
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + isLargeFile.hashCode()
        return result
    }

    companion object {
        /**
         * 创建PAG动画数据
         * @param data PAG动画数据
         * @param file PAG动画文件（用于大文件）
         * @param isLargeFile 是否为大文件
         * @return AnimationData对象
         */
        @JvmStatic
        fun create(
            data: ByteArray,
            file: File? = null,
            isLargeFile: Boolean = false
        ): AnimationData {
            // The type is always PAG here, so callers only supply the bytes and the optional file
            // settings.
            return AnimationData(AnimationType.PAG, data, file, isLargeFile)
        }
    }
}
