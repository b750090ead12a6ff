// Stand-in for DanmakuFlameMaster's Danmakus (not served by the registry), under its obfuscated name:
// the danmakus in the order they were added.
package z10;

import java.util.ArrayList;
import java.util.List;

import y10.d_2;
import y10.l_2;

public class f_2 implements l_2 {
    private final List<d_2> items = new ArrayList<>();

    @Override
    public void add(d_2 danmaku) {
        items.add(danmaku);
    }

    @Override
    public d_2 last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public List<d_2> items() {
        return items;
    }
}
