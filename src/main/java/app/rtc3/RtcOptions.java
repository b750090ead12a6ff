/*
 * Plain defaults for joining: an empty token and name, audio off, and autoPlay on.
 */
package app.rtc3;

public class RtcOptions {
    public String token = "";
    public String name = "";
    public boolean audioOn;
    public boolean autoPlay = true;
}
