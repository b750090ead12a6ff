/*
 * Single-method callback delivering an int index together with a Kotlin IndexedValue.
 */
package app.callback.indexed;

import kotlin.collections.IndexedValue;

public interface IndexedCallback {
    void onResult(int index, IndexedValue value);
}
