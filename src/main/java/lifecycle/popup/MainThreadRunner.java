package lifecycle.popup;

import f41.l_2;

/**
 * 主线程调度抽象。
 */
public interface MainThreadRunner {
    /**
     * 将任务投递到主线程执行。
     *
     * @param action 待执行任务
     */
    void post(@l_2 Runnable action);
}
