// Stand-in for DanmakuFlameMaster's DanmakuTimer (not served by the registry), under its obfuscated
// name: the view's clock in milliseconds.
package y10;

public class f_2 {
    public long currMillisecond;
}
