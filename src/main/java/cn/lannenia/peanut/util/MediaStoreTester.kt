/*
 * Exercises the MediaStore content provider by opening many cursors over external images and audio
 * and reading columns whose values are thrown away, so only cursor opening, iteration and closing
 * are exercised. runAllQueries runs three single-threaded queries in sequence, and
 * runQuickImageTest repeats a limited image query 50 times. runMultiThreadTest starts five pool
 * workers, each running 20 rounds of a limited image query plus a limited mp3 query, and waits for
 * them through a shared CountDownLatch. Every query closes its cursor with use and logs exceptions
 * instead of rethrowing them, so one failed query does not stop the rest.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.provider.MediaStore
import android.util.Log
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object MediaStoreTester {
    const val TAG = "TestHelper"

    /**
     * 执行媒体库游标压力测试
     */
    fun runAllQueries(context: Context) {
        //查询图片
        queryImages(context)
        //查询音频文件
        queryAudioFiles(context)

        //查询图片数量
        queryImageCount(context)
    }

    /**
     * 执行多条件组合查询压力测试
     */
    fun runStressWorker(threadId: Int, queryCount: Int, latch: CountDownLatch, context: Context) {
        // The outer finally counts the latch down even when something other than an Exception
        // escapes the loop, so runMultiThreadTest is never left waiting on a worker that ended
        // early.
        try {
            try {
                // Each round opens two cursors, so with queryCount 20 a worker opens 40 cursors
                // and spends about 200 ms in total in the sleeps.
                repeat(queryCount) { index ->
                    // 组合查询
                    queryImagesWithLimit(context, index)
                    queryMp3Files(context, threadId, index)
                    Thread.sleep(10)
                }
            } catch (e: Exception) {
                Log.e(TAG, "线程 $threadId 执行异常", e)
            }
        } finally {
            latch.countDown()
        }
    }

    /**
     * 执行快速测试
     */
    fun runQuickImageTest(context: Context) {
        // Each of the 50 attempts is wrapped on its own, so a failure at i = 3 still lets i = 4 to
        // 49 run.
        repeat(50) { i ->
            try {
                queryImagesWithLimit(context, i)
            } catch (e: Exception) {
                Log.e(TAG, "快速测试第 $i 次失败", e)
            }
        }
    }

    // 执行多线程压力测试
    fun runMultiThreadTest(context: Context) {
        val threadCount = 5
        val executor = Executors.newFixedThreadPool(threadCount)
        // The latch count must equal threadCount because each worker counts down exactly once;
        // with 5 threads at 20 rounds each, 100 image and 100 mp3 queries run.
        val countDownLatch = CountDownLatch(threadCount)

        repeat(threadCount) { threadId ->
            executor.submit(Runnable { runStressWorker(threadId, 20, countDownLatch, context) })
        }

        try {
            // Waits at most 60 seconds and ignores the returned boolean, so a timeout falls
            // through to shutdown just as completion does.
            countDownLatch.await(60, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Log.e(TAG, "多线程压力测试被中断", e)
        }
        // shutdown only refuses new tasks; workers still running after a timeout carry on until
        // their loops end.
        executor.shutdown()
    }

    // ===== 各查询用例 =====

    // 遍历全部图片的 ID、路径和名称
    fun queryImages(context: Context) {
        // The column order here fixes the indices 0, 1 and 2 read from the cursor below.
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME
        )

        try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // The values are read and discarded; only the cursor access matters.
                    cursor.getLong(0)
                    cursor.getString(1)
                    cursor.getString(2)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "图片查询异常", e)
        }
    }

    // 遍历 mp3 / wma 格式的音乐文件
    fun queryAudioFiles(context: Context) {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA
        )

        // Keeps rows whose MIME type is MPEG or WMA audio and that are flagged as music; the
        // values are written into the string, so no selection arguments are passed.
        val selection =
            "${MediaStore.Audio.Media.MIME_TYPE} in ('audio/mpeg','audio/x-ms-wma') and ${MediaStore.Audio.Media.IS_MUSIC}>0"

        try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    cursor.getLong(0)
                    cursor.getString(1)
                    cursor.getString(2)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "音频查询异常", e)
        }
    }

    // 模拟异常测试（在 use 块内抛出异常，游标仍会被关闭）
    fun queryImageCount(context: Context) {
        try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                null,
                null,
                null
            )?.use { cursor ->
                val count = cursor.count
                // Throws on purpose whenever at least one image exists, so use closes the cursor
                // on the exception path; with zero images the block ends normally and nothing is
                // logged.
                if (count > 0) {
                    throw RuntimeException("模拟测试异常")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "异常测试完成，游标应该已正确关闭", e)
        }
    }

    /**
     * Restricted to audio/mpeg and capped at 10 rows; threadId and queryCount only label the log
     * message.
     */
    fun queryMp3Files(context: Context, threadId: Int, queryCount: Int) {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE
        )

        val selection =
            "${MediaStore.Audio.Media.MIME_TYPE} in ('audio/mpeg') and ${MediaStore.Audio.Media.IS_MUSIC}>0"

        try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                null
            )?.use { cursor ->
                var processed = 0
                // moveToNext is checked first, so on the pass where processed has reached 10 the
                // cursor still advances once before the loop stops; at most 10 rows are read.
                while (cursor.moveToNext() && processed < 10) {
                    cursor.getLong(0)
                    cursor.getString(1)
                    processed++
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "线程$threadId 操作$queryCount 音频查询异常", e)
        }
    }

    /**
     * Reads the ID and path of at most the first 10 images; queryCount only labels the log
     * message.
     */
    fun queryImagesWithLimit(context: Context, queryCount: Int) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA
        )

        try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                var processed = 0
                while (cursor.moveToNext() && processed < 10) {
                    cursor.getLong(0)
                    cursor.getString(1)
                    processed++
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "操作$queryCount 图片查询异常", e)
        }
    }
}
