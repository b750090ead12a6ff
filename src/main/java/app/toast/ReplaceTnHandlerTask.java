/*
 * Runnable that, when run, has ToastHook.replaceTnHandler wrap the handler stored in the given
 * field of the target object.
 */
package app.toast;

import java.lang.reflect.Field;

public class ReplaceTnHandlerTask implements Runnable {
    public final ToastHook replacer;
    public final Object target;
    public final Field field;

    public ReplaceTnHandlerTask(ToastHook replacer, Object target, Field field) {
        this.replacer = replacer;
        this.target = target;
        this.field = field;
    }

    @Override
    public void run() {
        ToastHook.replaceTnHandler(target, field);
    }
}
