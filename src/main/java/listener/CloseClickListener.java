package listener;

/**
 * Turns an item of a wheel into the text that the wheel shows for it.
 */
public interface CloseClickListener {
    CharSequence format(Object item);
}
