package syvavik;

public final class TelriNexProvider implements f01.a_2 {
    public TelriNexProvider() {
    }

    /**
     * Each call returns the result of FreeTimesHelper.createService().
     */
    @Override
    public final Object invoke() {
        return FreeTimesHelper.createService();
    }

    /**
     * The int argument is unused.
     */
    public TelriNexProvider(int i) {
    }
}
