package lantaren.performance;

import f01.l_2;

public final class DelayedTask implements Runnable {
    public final l_2 callback;

    public DelayedTask(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        throw null;
    }
}
