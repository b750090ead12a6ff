package chatpanel;

/**
 * The controller of the one-to-one chat page's input panels; the page holds one and calls none of
 * its members yet.
 */
public class ChatPanelController {
}
