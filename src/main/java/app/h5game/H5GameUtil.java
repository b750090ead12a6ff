/*
 * Final class with no fields or methods.
 */
package app.h5game;

public final class H5GameUtil {

}
