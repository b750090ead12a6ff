/*
 * Callback pair that reports an outcome as two integer codes and a message.
 */
package app.pet2;

import nullness.NonNull2;

public interface PetCallback {
    void onError(int code, int extra, @NonNull2 String message);

    void onSuccess(int code, int extra, @NonNull2 String message);
}
