// Stand-in for the Agora media player's updated details (io.agora.mediaplayer.data).
package io.agora.mediaplayer.data;

public class PlayerUpdatedInfo {

    public String deviceId;
}
