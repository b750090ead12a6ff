/*
 * RxJava BiConsumer that casts a StringBuilder and a String and hands both to
 * Permission.appendName.
 */
package app.permission;

import io.reactivex.functions.BiConsumer;

public final class NameAppender implements BiConsumer {
    public NameAppender() {}

    @Override
    public final void accept(Object builder, Object name) {
        Permission.appendName((StringBuilder)builder, (String) name);
    }

    public NameAppender(int i) {}
}
