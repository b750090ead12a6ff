/*
 * Describes a stream either by name, URL, token and extra text (kind 1) or by a byte buffer and
 * length (kind 2). The fields of the other form stay null or 0.
 */
package player.model;

public class StreamSource {
    public byte[] data;
    public String extra;
    public int kind;
    public int length;
    public String name;
    public String token;
    public String url;

    public StreamSource(String name, String url, String token, String extra) {
        this.kind = 1;
        this.name = name;
        this.url = url;
        this.token = token;
        this.extra = extra;
    }

    public StreamSource(byte[] data, int length) {
        this.kind = 2;
        // Stored by reference, not copied.
        this.data = data;
        this.length = length;
    }
}
