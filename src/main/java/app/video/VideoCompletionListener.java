package app.video;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

/**
 * Told when a video view's media plays to its end.
 */
public interface VideoCompletionListener extends OnCompletionListener {
}
