package app.chat;

/**
 * The data type that the views of this package are typed on through BasePresenter; the views
 * name it only as their type argument.
 */
public final class ChatData {

    private ChatData() {
    }
}
