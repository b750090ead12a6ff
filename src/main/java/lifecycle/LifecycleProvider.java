/*
 * Declares a source of lifecycle events of type E and two factories for LifecycleTransformer: one
 * bound to a given event and one bound to the lifecycle as a whole.
 */
package lifecycle;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

import io.reactivex.Observable;

public interface LifecycleProvider<E> {
    /**
     * 发送一个值来表明生命周期事件
     */
    @CheckReturnValue
    @Nonnull
    Observable<E> lifecycle();

    /**
     * 绑定到指定事件
     */
    @CheckReturnValue
    @Nonnull
    <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull E event);

    /**
     * 绑定到生命周期
     */
    @CheckReturnValue
    @Nonnull
    <T> LifecycleTransformer<T> bindToLifecycle();
}
