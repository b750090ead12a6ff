/*
 * Declares nothing itself; implementers only have to fulfil the H5DataCallback contract.
 */
package app.main.ui;

import app.h5.H5DataCallback;

public interface MainListener extends H5DataCallback {
}
