// Stand-in for ExoMedia 4's error listener (Central serves only 5.x): told of a playback error; true
// when it has handled it.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
