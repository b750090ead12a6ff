/*
 * Runs repeated MediaStore queries to put load on the media provider. runMultiThreadStressTest
 * sends five runStressLoop tasks to a pool and blocks its caller on a shared latch. Each task runs
 * 20 rounds of one image query and one audio query, for 200 queries in total. runQuickQueryTest
 * runs 50 image queries one after another on the calling thread. Each query reads at most ten rows
 * and logs its own failures.
 */
package cn.lannenia.peanut.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 压力测试辅助类，用于模拟高并发场景下的数据库访问
 */
public class StressTestHelper {
    public static final String TAG = "StressTestHelper";

    /**
     * 启动多线程压力测试
     * 5 个线程同时访问数据库，每个线程执行 20 次操作
     *
     * @param context 上下文
     */
    public static void runMultiThreadStressTest(final Context context) {
        // The pool size and the latch count must match the five submitted tasks, so the latch can
        // reach zero.
        ExecutorService executorService = Executors.newFixedThreadPool(5);
        final CountDownLatch latch = new CountDownLatch(5);

        for (int i = 0; i < 5; i++) {
            final int threadIndex = i;
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    runStressLoop(threadIndex, 20, context, latch);
                }
            });
        }

        // await returns when all five tasks count down or when 60 seconds pass, whichever comes
        // first. Its boolean result is not checked.
        try {
            // 等待所有线程完成，最多等待 60 秒
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "多线程压力测试被中断", e);
        }

        // shutdown stops new submissions but does not wait; tasks still running after a timeout
        // keep going.
        executorService.shutdown();
    }

    /**
     * 压力测试循环，出现异常时提前结束
     */
    public static void runStressLoop(int threadIndex, int operationsPerThread, Context context, CountDownLatch latch) {
        try {
            for (int j = 0; j < operationsPerThread; j++) {
                // Both query methods catch their own exceptions, so this catch mainly sees an
                // interrupted sleep, which ends the loop early.
                try {
                    // 交替执行图片和音频查询
                    queryImageFiles(context, threadIndex, j);
                    queryAudioFiles(context, threadIndex, j);

                    // 短暂延迟
                    Thread.sleep(10);
                } catch (Exception e) {
                    Log.e(TAG, "线程 " + threadIndex + " 执行异常", e);
                    break;
                }
            }
        } finally {
            // Counting down in finally releases the latch even when the loop breaks, so the
            // waiting thread is not held for the full timeout.
            latch.countDown();
        }
    }

    /**
     * 查询图片文件
     */
    public static void queryImageFiles(Context context, int threadIndex, int operationIndex) {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        };

        // try-with-resources closes the cursor. It also accepts a null cursor and simply skips
        // close.
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null)) {
            if (cursor != null) {
                // 简单遍历游标，模拟数据访问
                int count = 0;
                // moveToNext runs before the count check. With 3 rows, 3 are read; with 25 rows,
                // only 10 are read.
                while (cursor.moveToNext() && count < 10) {
                    cursor.getLong(0);
                    cursor.getString(1);
                    count++;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "线程" + threadIndex + " 操作" + operationIndex + " 图片查询异常", e);
        }
    }

    /**
     * 查询音频文件
     */
    public static void queryAudioFiles(Context context, int threadIndex, int operationIndex) {
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE
        };

        // Limits results to rows whose MIME type is audio/mpeg and whose IS_MUSIC flag is above
        // zero.
        String selection = MediaStore.Audio.Media.MIME_TYPE + " in ('audio/mpeg') and "
                + MediaStore.Audio.Media.IS_MUSIC + ">0";

        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                null)) {
            if (cursor != null) {
                // 简单遍历游标，模拟数据访问
                int count = 0;
                while (cursor.moveToNext() && count < 10) {
                    cursor.getLong(0);
                    cursor.getString(1);
                    count++;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "线程" + threadIndex + " 操作" + operationIndex + " 音频查询异常", e);
        }
    }

    /**
     * 快速操作测试 - 连续执行多次查询
     */
    public static void runQuickQueryTest(Context context) {
        // queryImageFiles already logs its own failures, so this catch only sees exceptions that
        // escape it.
        for (int i = 0; i < 50; i++) {
            try {
                queryImageFiles(context, 0, i);
            } catch (Exception e) {
                Log.e(TAG, "快速测试第 " + i + " 次失败", e);
            }
        }
    }
}
