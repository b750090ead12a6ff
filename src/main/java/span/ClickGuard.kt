package span

/**
 * Shared by a text view and its link spans: while a span's click is pressed (for 200 ms after
 * it), the view's own click listener is blocked, so one tap doesn't fire both.
 */
class ClickGuard(var pressed: Boolean) {

    /** The view reads as blocked what the spans set as pressed. */
    val blocked: Boolean
        get() = pressed
}
