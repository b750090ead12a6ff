// Stand-in for ExoMedia 4's completion listener (Central serves only 5.x): told when the media has
// played to its end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
