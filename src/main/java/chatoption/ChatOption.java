package chatoption;

/**
 * The one-to-one chat page's options; the page holds one and sets none yet.
 */
public class ChatOption {
    public ChatOption() {
    }

    public ChatOption(int i) {
    }
}
