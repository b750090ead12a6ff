package app.toast;

import java.lang.reflect.Field;

/**
 * Runnable that applies ToastHook.replaceTnHandler to target and field on whichever thread runs
 * it.
 */
public class ReplaceTnHandlerTask implements Runnable {
    public final HandlerReplacer replacer;
    public final Object target;
    public final Field field;

    public ReplaceTnHandlerTask(HandlerReplacer replacer, Object target, Field field) {
        this.replacer = replacer;
        this.target = target;
        this.field = field;
    }

    @Override
    public void run() {
        ToastHook.replaceTnHandler(target, field);
    }
}
