/*
 * Kotlin Function0 whose invoke returns whatever FreeTimesHelper.createService() returns on each
 * call; the int constructor ignores its argument.
 */
package syvavik;

public final class TelriNexProvider implements kotlin.jvm.functions.Function0 {
    public TelriNexProvider() {
    }

    @Override
    public final Object invoke() {
        return FreeTimesHelper.createService();
    }

    public TelriNexProvider(int i) {
    }
}
