package app.video;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

/**
 * Told when a video view's media fails to play; returns whether it handled the error.
 */
public interface VideoErrorListener extends OnErrorListener {
}
