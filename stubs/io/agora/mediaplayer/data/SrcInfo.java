// Stand-in for the Agora media player's stream details (io.agora.mediaplayer.data).
package io.agora.mediaplayer.data;

public class SrcInfo {

    public int bitrateInKbps;

    public String name;
}
