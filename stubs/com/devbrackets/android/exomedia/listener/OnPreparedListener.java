// Stand-in for ExoMedia 4's prepared listener (com.devbrackets.android.exomedia; Central serves only 5.x,
// whose API differs): told when the media is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
