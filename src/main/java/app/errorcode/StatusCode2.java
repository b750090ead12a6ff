/*
 * Three status ints, running 0 none, 1 active, 2 done.
 */
package app.errorcode;

public interface StatusCode2 {
    int STATUS_NONE = 0;
    int STATUS_ACTIVE = 1;
    int STATUS_DONE = 2;
}
