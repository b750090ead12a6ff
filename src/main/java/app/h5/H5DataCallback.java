/*
 * Callback that exposes a source string, with a default no-op hook for receiving changed DataH5.
 */
package app.h5;

import cn.lannenia.peanut.bean.DataH5;

public interface H5DataCallback {
    String getSource();

    default void onDataChanged(DataH5 dataH5) {
    }
}
