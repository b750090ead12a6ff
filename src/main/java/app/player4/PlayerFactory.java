package app.player4;

import kotlin.jvm.functions.Function0;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 创建 CompositeDisposable 实例
 */
public final class PlayerFactory implements Function0<CompositeDisposable> {
    public PlayerFactory() {}

    /**
     * Each call builds a new CompositeDisposable instance; none is cached.
     */
    @Override
    public CompositeDisposable invoke() {
        return new CompositeDisposable();
    }

    public PlayerFactory(int i) {}
}
