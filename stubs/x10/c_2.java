// Stand-in for DanmakuFlameMaster's DrawHandler (not served by the registry), under its obfuscated
// names: its Callback (d_2) hears that the view is prepared (e), a danmaku shown (f), the timer's
// updates (b) and the end of the danmakus (c).
package x10;

public class c_2 {
    public interface d_2 {
        void b(y10.f_2 timer);

        void c();

        void e();

        void f(y10.d_2 danmaku);
    }
}
