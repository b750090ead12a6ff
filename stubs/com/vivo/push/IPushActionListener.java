// Stand-in for vivo push's switch callback (com.vivo.push).
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
