/*
 * Runnable that makes one WeliCacheTracer.trace() call each time it runs.
 */
package app.miroren;

import cn.lannenia.miroren.WeliCacheTracer;

/**
 * 缓存跟踪任务，委托 WeliCacheTracer 执行一次跟踪。
 */
public final class MiroRenTask implements Runnable {
    @Override
    public void run() {
        WeliCacheTracer.trace();
    }
}
