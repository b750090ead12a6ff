/*
 * Open and closed states plus the two transitional states between them.
 */
package app.animation3;

public enum OpenState {
    Open,
    Close,
    Opening,
    Closing;

    public static app.animation3.OpenState[] all() {
        return new app.animation3.OpenState[]{Open, Close, Opening, Closing};
    }
}
