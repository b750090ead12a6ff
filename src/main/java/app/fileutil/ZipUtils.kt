package app.fileutil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * ZIP 压缩工具类 - ZIP Util
 * 支持目录、文件的 ZIP 压缩以及相关工具方法
 *
 * 提供的工具方法：
 * - [zipDirectory]: 将整个目录及其内容打包成 ZIP 文件
 * - [zipFile]: 将单个文件打包成 ZIP 文件
 * - [zipFiles]: 将多个文件打包成一个 ZIP 文件
 * - [deleteFile]: 删除指定的 ZIP 文件
 * - [getFileSize]: 获取 ZIP 文件大小
 * - [fileExists]: 检查 ZIP 文件是否存在
 */
object ZipUtils {

    /**
     * 将目录打包成 ZIP 压缩包
     * 保持目录结构，空目录会被保留
     *
     * @param dirPath 要压缩的目录路径
     * @param zipPath 输出的 ZIP 文件路径
     * @param recursive 是否递归压缩子目录，默认为 true
     * @return 压缩成功返回 true，失败返回 false
     *
     * @example
     * ```kotlin
     * // 压缩整个目录及其所有子目录
     * ZipUtils.zipDirectory("/sdcard/photos", "/sdcard/backup.zip")
     *
     * // 仅压缩目录第一层的文件（不包括子目录）
     * ZipUtils.zipDirectory("/sdcard/photos", "/sdcard/backup.zip", false)
     * ```
     */
    fun zipDirectory(dirPath: String, zipPath: String, recursive: Boolean = true): Boolean {
        return try {
            val dir = File(dirPath)
            // A missing path or a plain file returns false before zipPath is opened, so no archive
            // is created.
            if (!dir.exists() || !dir.isDirectory) {
                return false
            }

            // Opening zipPath truncates any existing file. If writing fails partway, the partial
            // archive stays on disk and false is returned.
            FileOutputStream(zipPath).use { fileOut ->
                ZipOutputStream(fileOut).use { zipOut ->
                    addDirectory(dir, "", zipOut, recursive)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 将单个文件打包成 ZIP
     *
     * @param filePath 要压缩的文件路径
     * @param zipPath 输出的 ZIP 文件路径
     * @return 压缩成功返回 true，失败返回 false
     *
     * @example
     * ```kotlin
     * // 将文档压缩成 ZIP
     * ZipUtils.zipFile("/sdcard/document.txt", "/sdcard/document.zip")
     * ```
     */
    fun zipFile(filePath: String, zipPath: String): Boolean {
        return try {
            val file = File(filePath)
            // A directory passes this check. Opening it for reading then throws, so the result is
            // false after zipPath has already been created.
            if (!file.exists()) {
                return false
            }

            FileOutputStream(zipPath).use { fileOut ->
                ZipOutputStream(fileOut).use { zipOut ->
                    val entryName = file.name
                    writeFileEntry(file, entryName, zipOut)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 将多个文件打包成一个 ZIP
     * 忽略不存在的文件，仅压缩有效的文件
     *
     * @param filePaths 要压缩的文件路径列表
     * @param zipPath 输出的 ZIP 文件路径
     * @return 压缩成功返回 true，失败返回 false；如果没有有效文件则返回 false
     *
     * @example
     * ```kotlin
     * // 将多个文件压缩到一个 ZIP 中
     * val files = listOf("/sdcard/file1.txt", "/sdcard/file2.txt")
     * ZipUtils.zipFiles(files, "/sdcard/bundle.zip")
     * ```
     */
    fun zipFiles(filePaths: List<String>, zipPath: String): Boolean {
        return try {
            // Missing paths are dropped silently. If none remain, false is returned before zipPath
            // is touched.
            val files = filePaths
                .mapNotNull { path -> File(path).takeIf { it.exists() } }
                .takeIf { it.isNotEmpty() } ?: return false

            FileOutputStream(zipPath).use { fileOut ->
                ZipOutputStream(fileOut).use { zipOut ->
                    for (file in files) {
                        // Directories in the list are always added with all their contents. Two
                        // inputs with the same name produce a duplicate-entry ZipException, which
                        // makes the whole call return false.
                        addEntry(file, "", zipOut)
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查 ZIP 文件是否存在
     *
     * @param zipPath ZIP 文件路径
     * @return 文件存在返回 true，不存在返回 false
     *
     * @example
     * ```kotlin
     * if (ZipUtils.fileExists("/sdcard/backup.zip")) {
     *     // ZIP 文件已存在
     * }
     * ```
     */
    fun fileExists(zipPath: String): Boolean {
        return File(zipPath).exists()
    }

    /**
     * 删除指定的 ZIP 文件
     *
     * @param zipPath ZIP 文件路径
     * @return 删除成功返回 true，失败返回 false
     *
     * @example
     * ```kotlin
     * if (ZipUtils.deleteFile("/sdcard/old_backup.zip")) {
     *     // 删除成功
     * }
     * ```
     */
    fun deleteFile(zipPath: String): Boolean {
        return try {
            // Returns false for a missing file or a non-empty directory.
            File(zipPath).delete()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取 ZIP 文件大小（字节）
     *
     * @param zipPath ZIP 文件路径
     * @return 文件大小（字节），文件不存在时返回 0
     *
     * @example
     * ```kotlin
     * val fileSize = ZipUtils.getFileSize("/sdcard/backup.zip")
     * val fileSizeMB = fileSize / (1024 * 1024) // 转换为 MB
     * ```
     */
    fun getFileSize(zipPath: String): Long {
        return try {
            // length() already returns 0 for a missing file, so the catch is not the usual source
            // of 0.
            File(zipPath).length()
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 添加目录中的所有文件到 ZIP
     * 保持相对目录结构，处理递归和嵌套目录
     *
     * @param dir 要添加的目录
     * @param basePath 相对路径（用于构建 ZIP 内的路径）
     * @param zipOut ZIP 输出流
     * @param recursive 是否递归处理子目录
     */
    private fun addDirectory(
        dir: File,
        basePath: String,
        zipOut: ZipOutputStream,
        recursive: Boolean
    ) {
        // A directory that cannot be listed returns null and is skipped without error. listFiles
        // order is unspecified, so entry order can vary.
        val items = dir.listFiles() ?: return

        for (item in items) {
            // Entry names always use '/'. For example, basePath "a" and item "b.txt" give
            // "a/b.txt".
            val entryPath = if (basePath.isEmpty()) {
                item.name
            } else {
                "$basePath/${item.name}"
            }

            // With recursive false, subdirectories are left out entirely, with no empty entry. The
            // trailing '/' is what marks a directory entry.
            if (item.isDirectory && recursive) {
                // 创建目录条目
                val entry = ZipEntry("$entryPath/")
                zipOut.putNextEntry(entry)
                zipOut.closeEntry()

                // 递归处理子目录
                addDirectory(item, entryPath, zipOut, recursive)
            } else if (item.isFile) {
                // 添加文件
                writeFileEntry(item, entryPath, zipOut)
            }
        }
    }

    /**
     * 添加单个条目到 ZIP
     * 处理文件和目录，支持递归压缩
     *
     * @param file 要添加的文件或目录
     * @param basePath 相对路径，作为 ZIP 条目的前缀
     * @param zipOut ZIP 输出流
     */
    private fun addEntry(file: File, basePath: String, zipOut: ZipOutputStream) {
        val entryName = if (basePath.isEmpty()) {
            file.name
        } else {
            "$basePath/${file.name}"
        }

        if (file.isDirectory) {
            // 目录条目
            val entry = ZipEntry("$entryName/")
            zipOut.putNextEntry(entry)
            zipOut.closeEntry()

            // 递归添加目录内容
            val items = file.listFiles() ?: return
            for (item in items) {
                addEntry(item, entryName, zipOut)
            }
        } else if (file.isFile) {
            // 文件条目
            writeFileEntry(file, entryName, zipOut)
        }
    }

    /**
     * 写入单个文件条目到 ZIP
     * 使用 8KB 缓冲区读取文件内容
     *
     * @param file 要写入的文件
     * @param entryName ZIP 条目名称
     * @param zipOut ZIP 输出流
     */
    private fun writeFileEntry(file: File, entryName: String, zipOut: ZipOutputStream) {
        val entry = ZipEntry(entryName)
        // lastModified() is 0 when the time cannot be read.
        entry.time = file.lastModified()
        zipOut.putNextEntry(entry)

        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192) // 8KB 缓冲区
            var length: Int
            while (input.read(buffer).also { length = it } != -1) {
                zipOut.write(buffer, 0, length)
            }
        }

        // Each entry must be closed before the next putNextEntry call.
        zipOut.closeEntry()
    }
}
