/*
 * Contract for a dialog queue: enqueue a request under a key within a FragmentManagerGroup with an
 * override flag, or cancel by dialog class name. EnqueueDefaults supplies the override argument
 * when a caller leaves it out.
 */
package cn.lannenia.common.dialog.managerv2;

import app.dialog.DialogRequest;

import annotations.NonNull2;

public interface DialogQueueOperations {
    public void enqueue(@NonNull2 DialogRequest dialogRequest, @NonNull2 DialogQueueManager.FragmentManagerGroup fragmentManagerGroup, @NonNull2 String dialogKey, boolean override);

    public void cancel(@NonNull2 DialogQueueManager.FragmentManagerGroup fragmentManagerGroup, @NonNull2 String dialogClazzName);

    public static final class EnqueueDefaults {
        public static void enqueue(DialogQueueOperations dialogQueueOperations, DialogRequest dialogRequest, DialogQueueManager.FragmentManagerGroup fragmentManagerGroup, String dialogKey, boolean override, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enqueue");
            }
            // Bit 8 of mask marks override as omitted, so it takes the default false; other bits
            // are ignored, and a non-null handler is rejected before this check.
            if ((mask & 8) != 0) {
                override = false;
            }
            dialogQueueOperations.enqueue(dialogRequest, fragmentManagerGroup, dialogKey, override);
        }
    }
}
