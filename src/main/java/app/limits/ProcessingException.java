package app.limits;

import annotations.Nullable2;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public final class ProcessingException extends RuntimeException {
    /**
     * The message may be null, as the annotation allows.
     */
    public ProcessingException(@Nullable2 String message) { super(message); }

    // The int argument is accepted but not used.
    public ProcessingException(String message, int code) { super(message); }
}
