/*
 * Wraps java.io.File operations in a stateless singleton whose methods mostly turn exceptions into
 * false, null, zero, empty values or an OperationResult instead of throwing. Single-file helpers
 * for copying, deleting, reading, writing and hashing are reused by the batch and tree methods.
 * copyFiles calls ensureDirectory and then copyFile per entry, deleteFiles dispatches to
 * deleteDirectory or deleteFile, and listFiles builds FileInfo records through getFileInfo, which
 * hashes every regular file. Writers create missing parent directories before writing. Apart from
 * the two constants nothing is shared between calls, so no call order is required.
 */
package app.fileutil

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件工具类 - 提供常用文件操作方法
 */
object FileUtils {

    /**
     * Chunk size for the streaming loops in isFileReadable and the two hash methods.
     */
    const val BUFFER_SIZE = 8192
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; only isFileReadable checks it.
     */
    const val MAX_FILE_SIZE = 100L * 1024 * 1024 // 100MB


    /**
     * 操作结果
     */
    data class OperationResult(
        val success: Boolean,
        val message: String,
        val affectedFiles: Int = 0,
        val totalSize: Long = 0
    )


    /**
     * 删除文件
     */
    fun deleteFile(filePath: String): Boolean {
        /**
         * File.delete returns false rather than throwing for a missing path or a non-empty
         * directory, so false covers both cases as well as exceptions.
         */
        return try {
            File(filePath).delete()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 读取文件内容为字节数组
     */
    fun readBytes(filePath: String): ByteArray? {
        return try {
            // Loads the whole file into memory with no size cap, unlike isFileReadable; any I/O
            // failure becomes null.
            File(filePath).readBytes()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 文件是否存在
     */
    fun exists2(filePath: String): Boolean {
        return try {
            File(filePath).exists()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 读取文件内容为文本
     */
    fun readText(filePath: String): String? {
        return try {
            // Kotlin's readText decodes as UTF-8 by default; a missing or unreadable file yields
            // null.
            File(filePath).readText()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检查文件是否可读
     */
    fun isFileReadable(filePath: String): Boolean {
        return try {
            val file = File(filePath)
            // Directories and missing paths are rejected before any size check or read.
            if (!file.exists() || !file.isFile) {
                return false
            }
            // 检查文件大小
            if (file.length() > MAX_FILE_SIZE) {
                // A file of 104,857,601 bytes or more is reported unreadable without being opened.
                return false
            }
            // 检查文件是否可读：完整读取一遍
            FileInputStream(file).use { input ->
                val buffer = ByteArray(BUFFER_SIZE)
                // Readability is proven by consuming every byte; any read error is thrown, caught
                // below and turned into false.
                while (input.read(buffer) != -1) {
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 写入字节数据到文件
     */
    fun writeBytes(filePath: String, bytes: ByteArray): Boolean {
        return try {
            val file = File(filePath)
            // 确保父目录存在
            file.parentFile?.let {
                if (!it.exists()) {
                    // The mkdirs result is ignored; if the directory still cannot be created,
                    // writeBytes throws and the method returns false.
                    it.mkdirs()
                }
            }
            file.writeBytes(bytes)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 追加或覆盖写入内容到文件
     */
    fun appendOrWriteText(filePath: String, content: String, append: Boolean = false): Boolean {
        return try {
            val file = File(filePath)
            // 确保父目录存在
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            // appendText creates the file when it is absent, so append mode also works on a new
            // path; otherwise the file is replaced.
            if (append) {
                file.appendText(content)
            } else {
                file.writeText(content)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 批量复制文件
     */
    fun copyFiles(sourceFiles: List<String>, targetDir: String, overwrite: Boolean = true): OperationResult {
        // These counters sit outside the try so the catch branch can report the progress reached
        // before the exception.
        var successCount = 0
        var totalSize = 0L
        
        return try {
            // 确保目标目录存在
            if (!ensureDirectory(targetDir)) {
                // An early failure reports zero affected files and zero size through the data
                // class defaults.
                return OperationResult(false, "无法创建目标目录")
            }
            
            for (sourcePath in sourceFiles) {
                val sourceFile = File(sourcePath)
                // Missing sources are skipped silently and do not count as failures.
                if (sourceFile.exists()) {
                    // Only the source's name is kept, so sources with the same name in different
                    // folders map to one target; with overwrite true the later copy replaces the
                    // earlier and both are counted.
                    val targetPath = File(targetDir, sourceFile.name).absolutePath
                    if (copyFile(sourcePath, targetPath, overwrite)) {
                        successCount++
                        totalSize += sourceFile.length()
                    }
                }
            }
            
            // success is true if at least one file was copied, even when others failed.
            OperationResult(
                success = successCount > 0,
                message = "${successCount}${formatFileSize(totalSize.toString())}",
                affectedFiles = successCount,
                totalSize = totalSize
            )
        } catch (e: Exception) {
            OperationResult(false, "${e.message}", successCount, totalSize)
        }
    }

    /**
     * 批量删除文件
     */
    fun deleteFiles(filePaths: List<String>): OperationResult {
        var successCount = 0
        var totalSize = 0L
        
        for (filePath in filePaths) {
            val file = File(filePath)
            if (file.exists()) {
                // Size is added before deletion and is kept even if the deletion then fails.
                totalSize += file.length()
                val success = if (file.isDirectory) {
                    deleteDirectory(filePath)
                } else {
                    deleteFile(filePath)
                }
                if (success) successCount++
            }
        }
        
        return OperationResult(
            success = successCount > 0,
            message = "${successCount} 个文件/目录，释放空间 ${formatFileSize(totalSize.toString())}",
            affectedFiles = successCount,
            totalSize = totalSize
        )
    }

    /**
     * 计算文件哈希
     */
    fun computeFileHash(filePath: String): String? {
        return try {
            val file = File(filePath)
            // Directories and missing paths give null instead of a digest.
            if (!file.exists() || !file.isFile) return null
            
            val digest = MessageDigest.getInstance("")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(BUFFER_SIZE)
                var bytesRead: Int
                // Only bytesRead bytes go to the digest, so the stale tail of the buffer after the
                // last short read is not hashed.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }
            }
            
            val hash = digest.digest()
            hash.joinToString("") { "".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 计算文件 SHA-256 哈希
     */
    fun computeSha256(filePath: String): String? {
        return try {
            val file = File(filePath)
            if (!file.exists() || !file.isFile) return null
            
            val digest = MessageDigest.getInstance("SHA-256")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(BUFFER_SIZE)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }
            }
            
            val hash = digest.digest()
            hash.joinToString("") { "".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 删除空文件夹
     */
    fun deleteEmptyDirectories(dirPath: String): Int {
        // Each deleted directory appends a 1, so the sum is the count; because the list is outside
        // the try, deletions made before an exception are still counted.
        val deleted = ArrayList<Int>()
        
        try {
            val dir = File(dirPath)
            // The root directory is only traversed and never deleted itself.
            if (!dir.exists() || !dir.isDirectory) return 0
            
            // 递归删除空文件夹
            deleteEmptySubdirs(dir, deleted)
        } catch (e: Exception) {
            // 忽略错误，返回已删除的数量
        }
        
        return deleted.sum()
    }

    /**
     * 递归删除空子目录，每删除一个目录向列表追加 1
     */
    fun deleteEmptySubdirs(dir: File, deleted: MutableList<Int>) {
        // Post-order: children are cleaned first, so a folder holding only empty folders becomes
        // empty and is removed in the same pass.
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteEmptySubdirs(file, deleted)
                // listFiles returns null for unreadable folders, and the == true check keeps those
                // folders.
                if (file.listFiles()?.isEmpty() == true && file.delete()) {
                    deleted.add(1)
                }
            }
        }
    }

    /**
     * 检查两个文件内容是否相同（基于文件大小和哈希值）
     */
    fun isSameContent(filePath1: String, filePath2: String): Boolean {
        return try {
            val file1 = File(filePath1)
            val file2 = File(filePath2)
            
            if (!file1.exists() || !file2.exists()) return false
            // Differing lengths return false before any file is hashed.
            if (file1.length() != file2.length()) return false
            
            val hash1 = computeFileHash(filePath1)
            val hash2 = computeFileHash(filePath2)
            
            // Two null hashes never count as a match, so a hashing failure reads as different
            // content.
            hash1 != null && hash2 != null && hash1 == hash2
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 复制文件到指定路径
     */
    fun copyFile(sourcePath: String, targetPath: String, overwrite: Boolean = true): Boolean {
        return try {
            val sourceFile = File(sourcePath)
            val targetFile = File(targetPath)
            
            if (!sourceFile.exists()) return false
            // Returning here, instead of letting copyTo throw FileAlreadyExistsException, gives a
            // plain false when overwriting is not allowed.
            if (targetFile.exists() && !overwrite) return false
            
            // 确保目标目录存在
            targetFile.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            
            sourceFile.copyTo(targetFile, overwrite)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 创建目录（如果不存在）
     */
    fun ensureDirectory(dirPath: String): Boolean {
        return try {
            val dir = File(dirPath)
            // Only existence is checked, so an existing regular file at the path also yields true.
            if (dir.exists()) {
                true
            } else {
                dir.mkdirs()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 写入文本到文件
     */
    fun writeText(filePath: String, content: String = ""): Boolean {
        // The default empty content truncates an existing file to zero bytes.
        return try {
            val file = File(filePath)
            // 确保目录存在
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            file.writeText(content)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 删除文件夹及其所有内容
     */
    fun deleteDirectory(dirPath: String): Boolean {
        return try {
            val dir = File(dirPath)
            if (!dir.exists() || !dir.isDirectory) return false
            // deleteRecursively can remove part of the tree and still return false.
            dir.deleteRecursively()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检查是否为目录
     */
    fun isDirectory(dirPath: String): Boolean {
        return try {
            val file = File(dirPath)
            file.exists() && file.isDirectory
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取目录大小（递归计算）
     */
    fun getDirectorySize(dirPath: String): Long {
        return try {
            val dir = File(dirPath)
            if (!dir.exists() || !dir.isDirectory) return 0L
            
            var size = 0L
            // walk visits the root and all descendants top-down; only regular files add to the
            // size.
            dir.walk().forEach { file ->
                if (file.isFile) {
                    size += file.length()
                }
            }
            size
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 获取目录统计信息（文件数、目录数、总大小）
     */
    fun getDirectoryStats(dirPath: String): Map<String, Any> {
        return try {
            val dir = File(dirPath)
            if (!dir.exists() || !dir.isDirectory) return emptyMap()
            
            var fileCount = 0
            var dirCount = 0
            var totalSize = 0L
            
            dir.walk().forEach { file ->
                if (file.isFile) {
                    fileCount++
                    totalSize += file.length()
                } else if (file.isDirectory && file != dir) {
                    dirCount++
                }
            }
            
            mapOf(
                "fileCount" to fileCount,
                "dirCount" to dirCount,
                "totalSize" to totalSize,
                "formattedSize" to formatFileSize(totalSize.toString())
            )
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * 格式化文件大小
     */
    fun formatFileSize(filePath: String): String {
        return try {
            val file = File(filePath)
            // The argument is treated as a path; a missing path gives an empty string.
            if (!file.exists()) return ""
            
            val size = file.length()
            when {
                // Integer division truncates: a 1536-byte file falls in the second branch and
                // gives "1".
                size < 1024 -> "${size}"
                size < 1024 * 1024 -> "${size / 1024}"
                size < 1024 * 1024 * 1024 -> "${size / (1024 * 1024)}"
                else -> "${size / (1024 * 1024 * 1024)}"
            }
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * 格式化最后修改时间为可读格式
     */
    fun formatLastModified(filePath: String): String {
        return try {
            val file = File(filePath)
            if (!file.exists()) return ""
            
            // A new formatter is made per call because SimpleDateFormat is not thread-safe; output
            // follows the default locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            sdf.format(Date(file.lastModified()))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 列出目录下的文件（可选递归）
     */
    fun listFiles(dirPath: String, recursive: Boolean = false): List<FileInfo> {
        // Entries are collected into this list outside the try, so an exception returns whatever
        // was gathered so far.
        val result = mutableListOf<FileInfo>()
        
        try {
            val dir = File(dirPath)
            if (!dir.exists() || !dir.isDirectory) return result
            
            if (recursive) {
                collectFilesRecursively(dir, result)
            } else {
                // Only direct children are listed; each one still costs a full hash if it is a
                // regular file.
                dir.listFiles()?.forEach { file ->
                    val info = getFileInfo(file.absolutePath)
                    info?.let { result.add(it) }
                }
            }
        } catch (e: Exception) {
            // 忽略错误
        }
        
        return result
    }

    /**
     * 递归收集目录下所有文件和子目录的信息（不含目录本身）
     */
    fun collectFilesRecursively(dir: File, result: MutableList<FileInfo>) {
        // Pre-order: a folder's entry is added before the entries inside it.
        dir.listFiles()?.forEach { file ->
            val info = getFileInfo(file.absolutePath)
            // Entries whose getFileInfo returns null, such as paths deleted meanwhile, are
            // dropped.
            info?.let { result.add(it) }
            if (file.isDirectory) {
                collectFilesRecursively(file, result)
            }
        }
    }

    /**
     * 获取文件信息
     */
    fun getFileInfo(filePath: String): FileInfo? {
        return try {
            val file = File(filePath)
            if (!file.exists()) return null
            
            FileInfo(
                name = file.name,
                path = file.absolutePath,
                size = file.length(),
                lastModified = file.lastModified(),
                isDirectory = file.isDirectory,
                extension = if (file.isFile) {
                    // dotIndex > 0 makes ".bashrc" give an empty extension, and "a.tar.gz" gives
                    // "gz".
                    val dotIndex = file.name.lastIndexOf('.')
                    if (dotIndex > 0) file.name.substring(dotIndex + 1) else ""
                } else "",
                hash = if (file.isFile) computeFileHash(filePath) else null
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 移动文件到指定路径
     */
    fun moveFile(sourcePath: String, targetPath: String, overwrite: Boolean = true): Boolean {
        // Creates missing target parents like copyFile, then returns renameTo's boolean directly,
        // so a failed move gives false without an exception.
        return try {
            val sourceFile = File(sourcePath)
            val targetFile = File(targetPath)
            
            if (!sourceFile.exists()) return false
            if (targetFile.exists() && !overwrite) return false
            
            // 确保目标目录存在
            targetFile.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            
            sourceFile.renameTo(targetFile)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 文件信息实体
     */
    data class FileInfo(
        val name: String,           // 文件名
        val path: String,           // 完整路径
        val size: Long,             // 文件大小（字节）
        val lastModified: Long,     // 最后修改时间（时间戳）
        val isDirectory: Boolean,   // 是否为目录
        val extension: String,      // 文件扩展名
        val hash: String? = null    // 文件哈希值
    )
}
