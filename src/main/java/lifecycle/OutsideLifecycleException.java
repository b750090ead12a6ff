/*
 * An IllegalStateException subtype that carries only a detail message, so callers need not declare
 * it.
 */
package lifecycle;

import javax.annotation.Nullable;

public class OutsideLifecycleException extends IllegalStateException {

    public OutsideLifecycleException(@Nullable String detailMessage) {
        super(detailMessage);
    }

    public OutsideLifecycleException(String detailMessage, int i) {
        super(detailMessage);
    }
}
