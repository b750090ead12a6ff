/*
 * Lets a room participant expose its numeric user id.
 */
package app.rtc;

public interface RoomUser {
    long getUID();
}
