// Stand-in for DanmakuFlameMaster's IDanmakuView (not served by the registry), under its obfuscated
// names: its click listener (a_2) hears a tap on danmakus (a), a long tap (b) and a tap on the view (c).
package x10;

import y10.l_2;

public interface f_2 {
    interface a_2 {
        boolean a(l_2 danmakus);

        boolean b(l_2 danmakus);

        boolean c(f_2 view);
    }
}
