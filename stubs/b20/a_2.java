// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (not served by the registry), under its
// obfuscated names: parse (e) gives the danmakus the view starts with.
package b20;

import y10.l_2;

public abstract class a_2 {
    public abstract l_2 e();
}
