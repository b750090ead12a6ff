/*
 * Declares the callbacks a room presenter receives for seat, mic, gift, user join and leave, text,
 * notification, game-start and room-close events. It is tied to fragment lifecycle events through
 * BasePresenter. RoomEventListenerKt mirrors each callback as a static method that takes the
 * listener as its first argument. Every one of those bodies is empty, so calling them has no
 * effect.
 */
package app.room.events;

import com.trello.rxlifecycle2.android.FragmentEvent;

import nullness.NonNull2;
import nullness.Nullable2;
import base.BasePresenter;

public interface RoomEventListener extends BasePresenter<FragmentEvent> {

    void onSeatChanged(@NonNull2 Object obj);

    void onGameStarted(@NonNull2 Object obj);

    void onGiftReceived(@NonNull2 Object obj);

    void onUserJoined(@NonNull2 Object obj);

    /**
     * Unlike the object-argument callbacks, both strings here are marked nullable, so
     * implementations must handle null for either one.
     */
    void onNotificationShown(@Nullable2 String banner, @Nullable2 String title);

    void onUserLeft(@NonNull2 Object obj);

    void onRoomClosed(@NonNull2 Object obj);

    void onMicChanged(@NonNull2 Object obj);

    /**
     * Both the text and the user may be null.
     */
    void onTextReceived(@Nullable2 String text, @Nullable2 String user);

    /**
     * Each static method ignores all of its arguments, including the listener.
     */
    public final class RoomEventListenerKt {
        public static void onSeatChanged(@NonNull2 RoomEventListener roomEventListener, @NonNull2 Object obj) {
        }

        public static void onGameStarted(@NonNull2 RoomEventListener roomEventListener, @NonNull2 Object obj) {
        }

        public static void onNotificationShown(@NonNull2 RoomEventListener roomEventListener, @Nullable2 String str, @Nullable2 String str2) {
        }

        public static void onGiftReceived(@NonNull2 RoomEventListener roomEventListener, @NonNull2 Object obj) {
        }

        public static void onUserJoined(@NonNull2 RoomEventListener roomEventListener, @NonNull2 Object obj) {
        }

        public static void onUserLeft(@NonNull2 RoomEventListener roomEventListener, @NonNull2 Object obj) {
        }

        public static void onRoomClosed(@NonNull2 RoomEventListener roomEventListener, @NonNull2 Object obj) {
        }

        public static void onTextReceived(@NonNull2 RoomEventListener roomEventListener, @Nullable2 String str, @Nullable2 String str2) {
        }

        public static void onMicChanged(@NonNull2 RoomEventListener roomEventListener, @NonNull2 Object obj) {
        }
    }
}
