package app.chat.ui;

import java.util.function.Consumer;

/**
 * A no-op sink: passing it wherever a Consumer is required discards every value.
 */
public final class UserPostConsumer implements Consumer {
    public UserPostConsumer() {
    }

    // The user post info is ignored.
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
    }
}
