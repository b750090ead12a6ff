/*
 * BooleanTask that returns its constructor value on every run, after passing that value to
 * CacheLifecycle.notifyValue.
 */
package app.cache;

public final class FixedBooleanTask implements BooleanTask {
    public final boolean value;
    public FixedBooleanTask(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean run() {
        boolean value = this.value;
        CacheLifecycle.notifyValue(value);
        return value;
    }
}
